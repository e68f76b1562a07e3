// Stand-in for kotlin.text.StringsKt.replace under its short generated name.
package Z2;

import kotlin.text.StringsKt;

public final class r_2 {
    public static String c(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
