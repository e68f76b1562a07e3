// Stand-in for kotlin.collections.ArraysKt (asList, joinToString) under its short generated name.
package K2;

import java.util.List;
import kotlin.collections.ArraysKt;

public final class d_2 {
    public static <T> List<T> a(T[] array) {
        return ArraysKt.asList(array);
    }

    /** Kotlin joinToString with a transform; mask is kotlin's default-argument mask. */
    public static String f(byte[] bytes, CharSequence separator, U2.l_2 transform, int mask) {
        return ArraysKt.joinToString(bytes, separator, "", "", -1, "...", b -> (CharSequence) transform.g(b));
    }
}
