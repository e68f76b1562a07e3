// Stand-in for kotlin.ranges.RangesKt.coerceIn under its short generated name.
package T0;

import kotlin.ranges.RangesKt;

public final class d3_2 {
    public static int b(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
