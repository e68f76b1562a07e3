package com.aldero.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.StatusBarManager;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Icon;
import android.service.quicksettings.TileService;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetHost;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowStatusBarManager;
import org.robolectric.shadows.ShadowTileService;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HomeWidgetTest.Tiles.class, HomeWidgetTest.Bar.class, HomeWidgetTest.Host.class})
public class HomeWidgetTest {
    /** System sides Robolectric lacks: the QS panel runs the tile's PendingIntent, the status bar keeps tile
     *  requests, the widget host hands out a real (non-zero) id and records its release. */
    @Implements(TileService.class)
    public static class Tiles extends ShadowTileService {
        @Implementation
        protected void startActivityAndCollapse(PendingIntent pi) throws Exception { pi.send(); }
    }

    @Implements(StatusBarManager.class)
    public static class Bar extends ShadowStatusBarManager {
        static ComponentName tile;
        static CharSequence label;

        @Implementation
        protected void requestAddTileService(ComponentName c, CharSequence l, Icon i, Executor e, Consumer<Integer> cb) {
            tile = c;
            label = l;
        }
    }

    @Implements(AppWidgetHost.class)
    public static class Host extends ShadowAppWidgetHost {
        static int deleted;

        @Implementation
        protected int allocateAppWidgetId() { return 42; }

        @Implementation
        protected void deleteAppWidgetId(int id) { deleted = id; }
    }

    private AppHarness app;
    private ShadowAppWidgetManager widgets;

    @Before
    public void start() {
        app = new AppHarness(MainActivity.class, AppHarness.launcherIntent());
        widgets = shadowOf(AppWidgetManager.getInstance(app.activity));
    }

    private int place() { return widgets.createWidget(QuickEntryWidgetProvider.class, R.layout.quick_entry_widget); }

    private View view(int id, int viewId) { return widgets.getViewFor(id).findViewById(viewId); }

    private String text(int id, int viewId) { return ((TextView) view(id, viewId)).getText().toString(); }

    private int shown(int id, int viewId) { return view(id, viewId).getVisibility(); }

    private int background(int id) { return ((ColorDrawable) view(id, R.id.widget_root).getBackground()).getColor(); }

    private void update(Object fields, String layout, double opacity) {
        AppHarness.Reply r = app.call(AppHarness.WIDGET, "updateWidget", Map.of("fields", fields,
                "values", Map.of("month_income", "¥9.00", "today_expense", "¥3.50"),
                "color", 0xFF112233, "textColor", 0xFFABCDEF, "opacity", opacity, "layout", layout));
        assertEquals("success", r.outcome);
    }

    private Intent clicked(int id, int viewId) {
        view(id, viewId).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void updateWidgetSavesAndRedrawsPlacedWidgetsAndTapsOpenTheApp() {
        int id = place();
        assertEquals("今日支出\n¥0.00", text(id, R.id.widget_detailed_item_1));
        update(List.of("month_income", "today_expense"), "compact", 0.5);
        assertEquals("compact", app.activity.getSharedPreferences("home_widget_config", 0).getString("layout", null));
        for (int w : new int[] {id, place()}) {
            assertEquals("本月收入\n¥9.00", text(w, R.id.widget_compact_item_1));
            assertEquals("今日支出\n¥3.50", text(w, R.id.widget_compact_item_2));
            assertEquals(View.GONE, shown(w, R.id.widget_compact_item_3));
            assertEquals(View.GONE, shown(w, R.id.widget_detailed_content));
            assertEquals(Color.argb(127, 0x11, 0x22, 0x33), background(w));
            assertEquals(0xFFABCDEF, ((TextView) view(w, R.id.widget_compact_item_1)).getCurrentTextColor());
        }
        Intent open = clicked(id, R.id.widget_root);
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertFalse(open.getBooleanExtra("open_quick_entry", false));
        Intent quick = clicked(id, R.id.widget_quick_add);
        assertEquals(MainActivity.class.getName(), quick.getComponent().getClassName());
        assertTrue(quick.getBooleanExtra("open_quick_entry", false));
    }

    @Test
    public void requestPinWidgetPlacedPinnedOrPicker() {
        assertEquals("picker", app.call(AppHarness.WIDGET, "requestPinWidget", null).value);
        Intent pick = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.getAction());
        assertEquals(42, pick.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        app.activity.onActivityResult(2407, Activity.RESULT_CANCELED, null);
        assertEquals(42, Host.deleted);
        assertEquals(AppWidgetManager.INVALID_APPWIDGET_ID, app.activity.appWidgetId);
        widgets.setRequestPinAppWidgetSupported(true);
        assertEquals("requested", app.call(AppHarness.WIDGET, "requestPinWidget", null).value);
        place();
        assertEquals("alreadyAdded", app.call(AppHarness.WIDGET, "requestPinWidget", null).value);
    }

    @Test
    public void quickSettingsTileIsRequestedAndOpensQuickEntry() {
        assertEquals("requested", app.call(AppHarness.NOTIFICATIONS, "requestQuickSettingsTile", null).value);
        assertEquals(new ComponentName(app.activity, QuickEntryTileService.class), Bar.tile);
        assertEquals("记一笔", Bar.label.toString());
        Robolectric.setupService(QuickEntryTileService.class).onClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QuickEntryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("open_quick_entry", false));
    }

    @Test
    public void updaterKeepsKnownFieldsCapsAtFourFallsBackAndMapsLayoutAndOpacity() {
        int id = place();
        update(List.of("bogus", "month_income", "month_expense", "today_expense", "budget_remaining", "month_balance"),
                "detailed", 2.0);
        String[] want = {"本月收入", "本月支出", "今日支出", "剩余预算"};
        for (int i = 0; i < 4; i++) {
            int slot = QuickEntryWidgetProvider.DETAILED_ITEM_IDS.get(i);
            assertEquals(View.VISIBLE, shown(id, slot));
            assertEquals(want[i], text(id, slot).split("\n")[0]);
        }
        assertEquals(View.VISIBLE, shown(id, R.id.widget_detailed_content));
        assertEquals(View.GONE, shown(id, R.id.widget_compact_content));
        assertEquals(255, Color.alpha(background(id)));
        update(List.of("bogus"), "compact", -1.0);
        for (int i = 0; i < 4; i++) {
            String key = QuickEntryWidgetProvider.DEFAULT_FIELDS.get(i);
            assertEquals(QuickEntryWidgetProvider.FIELD_LABELS.get(key),
                    text(id, QuickEntryWidgetProvider.COMPACT_ITEM_IDS.get(i)).split("\n")[0]);
        }
        assertEquals(View.VISIBLE, shown(id, R.id.widget_compact_content));
        assertEquals(0, Color.alpha(background(id)));
    }
}
