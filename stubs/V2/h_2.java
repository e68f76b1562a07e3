// Stand-in for kotlin.jvm.internal.Intrinsics under its short generated name: equality and non-null checks.
package V2;

import kotlin.jvm.internal.Intrinsics;

public final class h_2 {
    public static boolean a(Object x, Object y) {
        return Intrinsics.areEqual(x, y);
    }

    public static void b(Object x) {
        Intrinsics.checkNotNull(x);
    }

    public static void d(Object x, String expression) {
        Intrinsics.checkNotNullExpressionValue(x, expression);
    }

    public static void e(Object x, String parameter) {
        Intrinsics.checkNotNullParameter(x, parameter);
    }
}
