/*
 * Loads colour state lists through a cache keyed by Resources and Theme, and hands drawables to
 * AppCompat's ResourceManagerInternal. A lookup first checks the cache under a shared lock and
 * drops an entry whose configuration or theme hash no longer matches. On a miss it resolves the
 * resource and inflates the XML itself for non-colour values, caching any result. Otherwise it
 * falls back to the framework call, whose result is not cached.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.Objects;
import java.util.WeakHashMap;

public abstract class ThemedResources {
    /** One TypedValue per thread, the colour-state-list cache per resources and theme, and its lock. */
    static final ThreadLocal<TypedValue> tempTypedValue = new ThreadLocal<>();
    static final WeakHashMap<ColorStateListCacheKey, SparseArray<ColorStateListCacheEntry>> colorStateCaches = new WeakHashMap<>();
    static final Object colorStateCacheLock = new Object();

    /** A cached list with the configuration and theme hash it was made under. */
    static final class ColorStateListCacheEntry {
        final ColorStateList value;
        final Configuration configuration;
        /**
         * A null theme is stored as hash 0, which the lookup treats as matching a null theme.
         */
        final int themeHash;

        ColorStateListCacheEntry(ColorStateList value, Configuration configuration, Resources.Theme theme) {
            this.value = value;
            this.configuration = configuration;
            this.themeHash = theme == null ? 0 : theme.hashCode();
        }
    }

    /** The cache key: resources and theme, compared by value. */
    static final class ColorStateListCacheKey {
        final Resources resources;
        final Resources.Theme theme;

        ColorStateListCacheKey(Resources resources, Resources.Theme theme) {
            this.resources = resources;
            this.theme = theme;
        }

        @Override
        public boolean equals(Object o) {
            // Resources must be equal and the themes must be equal or both null; hashCode uses the
            // same two fields, as hash-based lookups require.
            return o instanceof ColorStateListCacheKey && resources.equals(((ColorStateListCacheKey) o).resources) && Objects.equals(theme, ((ColorStateListCacheKey) o).theme);
        }

        @Override
        public int hashCode() {
            return Objects.hash(resources, theme);
        }
    }

    public static ColorStateList loadColorStateList(Context context, int resId) {
        ColorStateList cacheInstance;
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ColorStateListCacheKey cacheKey = new ColorStateListCacheKey(resources, theme);
        synchronized (colorStateCacheLock) {
            SparseArray<ColorStateListCacheEntry> sparseArray = colorStateCaches.get(cacheKey);
            if (sparseArray == null || sparseArray.size() <= 0) {
                cacheInstance = null;
            } else {
                cacheInstance = null;
                ColorStateListCacheEntry entry = sparseArray.get(resId);
                if (entry != null) {
                    // stale entries (other configuration or theme) are dropped
                    if (!entry.configuration.equals(resources.getConfiguration()) || ((theme != null || entry.themeHash != 0) && (theme == null || entry.themeHash != theme.hashCode()))) {
                        sparseArray.remove(resId);
                    } else {
                        cacheInstance = entry.value;
                    }
                }
            }
        }
        if (cacheInstance != null) {
            return cacheInstance;
        }
        // The TypedValue is reused per thread, so concurrent callers never share it and no new one
        // is made on each call.
        TypedValue typedValue = tempTypedValue.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            tempTypedValue.set(typedValue);
        }
        // Passing true resolves references, so type is that of the final value rather than of an
        // alias.
        resources.getValue(resId, typedValue, true);
        int type = typedValue.type;
        // Only types outside the colour-int range are parsed as XML; values in that range go straight to the
        // framework call at the end.
        if (type < TypedValue.TYPE_FIRST_COLOR_INT || type > TypedValue.TYPE_LAST_COLOR_INT) {
            // Parsing failures are only logged; the result stays null, and the framework call at
            // the end then handles the id.
            XmlResourceParser xml = resources.getXml(resId);
            try {
                cacheInstance = ColorStateListInflaterCompat.createFromXml(resources, xml, theme);
            } catch (Exception e) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
            } finally {
                // The parser is closed on every path, including after a failed inflate.
                xml.close();
            }
        }
        if (cacheInstance != null) {
            synchronized (colorStateCacheLock) {
                // The array is fetched again under the lock because another thread may have added
                // or filled it since the first check.
                SparseArray<ColorStateListCacheEntry> sparseArray = colorStateCaches.get(cacheKey);
                if (sparseArray == null) {
                    sparseArray = new SparseArray<>();
                    colorStateCaches.put(cacheKey, sparseArray);
                }
                // The entry records the configuration current at store time, which the next lookup
                // compares against.
                sparseArray.append(resId, new ColorStateListCacheEntry(cacheInstance, cacheKey.resources.getConfiguration(), theme));
            }
            return cacheInstance;
        }
        return resources.getColorStateList(resId, theme);
    }

    public static Drawable loadDrawable(Context context, int resId) {
        // Drawables skip this cache and go straight to AppCompat's shared manager.
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }
}
