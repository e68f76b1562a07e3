package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public abstract class ThemedResources {
    /**
     * Tries the per-resources-and-theme cache first, then XML inflation, and last the framework
     * lookup.
     */
    public static ColorStateList loadColorStateList(Context context, int resId) {
        ColorStateList cacheInstance;
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        t.i_2 cacheKey = new t.i_2(resources, theme);
        Object obj = t.j_2.c;
        // The lookup and the later insert synchronize on the same object, but they are separate
        // critical sections.
        synchronized (obj) {
            SparseArray sparseArray = (SparseArray) t.j_2.b.get(cacheKey);
            if (sparseArray == null || sparseArray.size() <= 0) {
                cacheInstance = null;
            } else {
                cacheInstance = null;
                t.h_2 entry = (t.h_2) sparseArray.get(resId);
                if (entry != null) {
                    // stale entries (other configuration or theme) are dropped
                    if (!entry.b.equals(resources.getConfiguration()) || ((theme != null || entry.c != 0) && (theme == null || entry.c != theme.hashCode()))) {
                        sparseArray.remove(resId);
                    } else {
                        cacheInstance = entry.a;
                    }
                }
            }
        }
        if (cacheInstance != null) {
            return cacheInstance;
        }
        // One TypedValue is kept per thread and reused, instead of allocating one per call.
        ThreadLocal threadLocal = t.j_2.a;
        TypedValue typedValue = (TypedValue) threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        // Passing true resolves references, so the type below is the final value's type.
        resources.getValue(resId, typedValue, true);
        int type = typedValue.type;
        // Only types outside the colour-int range are parsed as XML; values in that range go straight to the
        // framework call at the end.
        if (type < TypedValue.TYPE_FIRST_COLOR_INT || type > TypedValue.TYPE_LAST_COLOR_INT) {
            XmlResourceParser xml = resources.getXml(resId);
            try {
                cacheInstance = t.c.a(resources, xml, theme);
            } catch (Exception e) {
                // A failed inflation is only logged, and the framework lookup below is used
                // instead.
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
            } finally {
                xml.close();
            }
        }
        // Only colours inflated here are cached; results of the framework lookup are never stored.
        if (cacheInstance != null) {
            synchronized (obj) {
                WeakHashMap weakHashMap = t.j_2.b;
                SparseArray sparseArray2 = (SparseArray) weakHashMap.get(cacheKey);
                if (sparseArray2 == null) {
                    sparseArray2 = new SparseArray();
                    weakHashMap.put(cacheKey, sparseArray2);
                }
                sparseArray2.append(resId, new t.h_2(cacheInstance, cacheKey.a.getConfiguration(), theme));
            }
            return cacheInstance;
        }
        return resources.getColorStateList(resId, theme);
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return j.p0_2.b().c(context, resId);
    }
}
