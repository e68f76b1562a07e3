// Stand-in for kotlin.ranges.IntRange under its short generated name.
package W2;

public final class c extends a_2 {
    public c(int start, int endInclusive) {
        super(start, endInclusive);
    }
}
