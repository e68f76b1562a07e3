// Stand-in for kotlin.ranges.IntProgression under its short generated name: first index g, last index h.
package W2;

public class a_2 {
    public final int g;
    public final int h;

    public a_2(int g, int h) {
        this.g = g;
        this.h = h;
    }
}
