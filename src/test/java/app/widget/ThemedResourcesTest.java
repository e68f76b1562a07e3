package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;

import app.notification.bridge.LazySupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemedResourcesTest {
    private static final int COLORS = android.R.color.primary_text_dark;
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loadsColorStateListAndDrawable() {
        ColorStateList list = ThemedResources.loadColorStateList(context, COLORS);
        assertTrue(list.isStateful());
        assertNotNull(ThemedResources.loadDrawable(context, com.aldero.app.R.drawable.ic_quick_add));
    }

    @Test
    public void secondLoadReturnsCachedInstance() {
        assertSame(ThemedResources.loadColorStateList(context, COLORS), ThemedResources.loadColorStateList(context, COLORS));
    }

    @Test
    public void dropsEntryMadeUnderOtherConfigurationOrTheme() {
        Resources res = context.getResources();
        Configuration otherConfig = new Configuration(res.getConfiguration());
        otherConfig.fontScale = 2f;
        Resources.Theme otherTheme = res.newTheme();
        otherTheme.applyStyle(android.R.style.Theme_Black_NoTitleBar, true);
        ColorStateList first = ThemedResources.loadColorStateList(context, COLORS);
        SparseArray<ThemedResources.ColorStateListCacheEntry> cached = ThemedResources.colorStateCaches.get(new ThemedResources.ColorStateListCacheKey(res, context.getTheme()));
        for (ThemedResources.ColorStateListCacheEntry stale : new ThemedResources.ColorStateListCacheEntry[] {new ThemedResources.ColorStateListCacheEntry(first, otherConfig, context.getTheme()), new ThemedResources.ColorStateListCacheEntry(first, res.getConfiguration(), otherTheme)}) {
            cached.put(COLORS, stale);
            ColorStateList fresh = ThemedResources.loadColorStateList(context, COLORS);
            assertNotSame(first, fresh);
            assertSame(fresh, cached.get(COLORS).value);
        }
    }

    @Test
    public void formatsLenientlyAndMixesHash() {
        assertEquals("a 1 b %s", MessageFormatter.formatMessage("a %s b %s", 1));
        assertEquals("x [1, 2]", MessageFormatter.formatMessage("x", 1, 2));
        assertEquals("a-null [c]", MessageFormatter.formatMessage("%s-%s", "a", null, "c"));
        // 1 * 0xcc9e2d51 = 0xcc9e2d51, rotl 15 = 0x16a8e64f, * 0x1b873593 = 0xc3539a5d (mod 2^32)
        assertEquals(0xc3539a5d, HashMixer.mixHash(1));
        assertEquals(0, HashMixer.mixHash(0));
    }

    @Test
    public void shareAuthorityPrefersActivityOverContext() {
        Context other = new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "org.example.other";
            }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertEquals("com.aldero.app.flutter.share_provider", new LazySupplier(2, new E2.e_2(other, activity)).invoke());
        assertEquals("org.example.other.flutter.share_provider", new LazySupplier(2, new E2.e_2(other, null)).invoke());
    }
}
