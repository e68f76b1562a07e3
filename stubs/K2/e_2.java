// Stand-in for kotlin.collections.CollectionsKt (distinct, joinToString, first, take) under its short generated name.
package K2;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class e_2 {
    public static <T> List<T> d(Iterable<T> items) {
        return CollectionsKt.distinct(items);
    }

    /** Kotlin joinToString; null arguments take kotlin's defaults, mask is ignored. */
    public static String g(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix, U2.l_2 transform, int mask) {
        return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...",
                transform == null ? null : x -> (CharSequence) transform.g(x));
    }

    public static <T> T h(List<T> list) {
        return CollectionsKt.first(list);
    }

    public static <T> List<T> i(int n, Iterable<T> items) {
        return CollectionsKt.take(items, n);
    }
}
