// Stand-in for kotlin.collections.EmptyList under its short generated name.
package K2;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class n_2 {
    public static final List g = CollectionsKt.emptyList();
}
