// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault (default 10) under its short generated name.
package K2;

import kotlin.collections.CollectionsKt;

public final class g_2 {
    public static int c(Iterable<?> items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
