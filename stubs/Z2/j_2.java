// Stand-in for kotlin.text.StringsKt (contains, indexOf, isBlank, substringBefore, take, trim) under its short generated name.
package Z2;

import kotlin.text.StringsKt;

public final class j_2 {
    public static boolean d(CharSequence text, CharSequence part) {
        return StringsKt.contains(text, part, false);
    }

    public static int f(CharSequence text, String part, int from, boolean ignoreCase) {
        return StringsKt.indexOf(text, part, from, ignoreCase);
    }

    public static boolean h(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** The text before the first delimiter, all of it when there is none. */
    public static String k(String text, String delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    public static String l(int n, String text) {
        return StringsKt.take(text, n);
    }

    public static CharSequence m(CharSequence text) {
        return StringsKt.trim(text);
    }
}
