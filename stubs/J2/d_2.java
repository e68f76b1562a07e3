// Stand-in for kotlin.Result.Failure under its short generated name: a failed outcome holding its Throwable.
package J2;

public final class d_2 {
    public final Throwable a;

    public d_2(Throwable a) {
        this.a = a;
    }
}
