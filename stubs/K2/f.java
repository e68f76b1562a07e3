// Stand-in for kotlin.collections.CollectionsKt (listOf, throwIndexOverflow) under its short generated name.
package K2;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class f {
    public static <T> List<T> a(T x) {
        return CollectionsKt.listOf(x);
    }

    /** Throws ArithmeticException("Index overflow has happened."). */
    public static void b() {
        CollectionsKt.throwIndexOverflow();
    }
}
