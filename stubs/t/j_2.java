// Stand-in for AndroidX ResourcesCompat's statics: per-thread TypedValue a, colour-state-list cache b, its lock c.
package t;

import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class j_2 {
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();
    public static final WeakHashMap<i_2, SparseArray<h_2>> b = new WeakHashMap<>();
    public static final Object c = new Object();
}
