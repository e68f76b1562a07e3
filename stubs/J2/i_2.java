// Stand-in for kotlin.Unit under its short generated name: the single "no value" value.
package J2;

public final class i_2 {
    public static final i_2 a = new i_2();

    private i_2() {
    }
}
