// Stand-in for kotlin.ResultKt.createFailure under its short generated name.
package T0;

public final class G_2 {
    public static Object a(Throwable t) {
        return new J2.d_2(t);
    }
}
