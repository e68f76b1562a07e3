// Stand-in for kotlin.collections.MapsKt.mapOf(vararg pairs) under its short generated name: an ordered map.
package K2;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class q_2 {
    @SafeVarargs
    public static <K, V> Map<K, V> b(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.linkedMapOf(pairs);
    }
}
