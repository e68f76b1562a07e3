/*
 * Saves any widget settings passed in, then reads the full configuration back from the
 * "home_widget_config" preferences and redraws each given home-screen widget from it. Because the
 * redraw reads only stored values, a null argument keeps the earlier saved setting, and a call
 * with every setting null just refreshes the widgets. The chosen fields are filtered against
 * QuickEntryWidgetProvider.FIELD_LABELS, capped at four and shown in both the detailed and the
 * compact slot lists. The layout setting decides which of the two containers is visible. Each
 * widget gets one tap target on its root and another on its quick-add button, and both open
 * MainActivity.
 */
package app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

import com.aldero.app.MainActivity;
import com.aldero.app.QuickEntryWidgetProvider;
import com.aldero.app.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class QuickEntryWidgetUpdater {
    public static void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, List fields, Map values, Integer color, Float opacity, Integer textColor, String layout) {
        SharedPreferences prefs = context.getSharedPreferences("home_widget_config", Context.MODE_PRIVATE);
        // An editor is opened only when at least one setting is given, so a pure refresh writes
        // nothing.
        if (fields != null || values != null || color != null || opacity != null || textColor != null || layout != null) {
            android.content.SharedPreferences.Editor edit = prefs.edit();
            if (fields != null) {
                // Field keys are saved as one comma-joined string, for example [a, b] becomes
                // "a,b", and are split again below.
                edit.putString("fields", CollectionsKt.joinToString(fields, ",", "", "", -1, "...", null));
            }
            if (values != null) {
                for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                    // Each value is stored under "value_" plus its key; keys and values are cast
                    // to String, so other types fail here with ClassCastException.
                    edit.putString("value_" + ((String) entry.getKey()), (String) entry.getValue());
                }
            }
            if (color != null) {
                edit.putInt("color", color.intValue());
            }
            if (opacity != null) {
                edit.putFloat("opacity", OpacityRange.clamp(opacity.floatValue()));
            }
            if (textColor != null) {
                edit.putInt("text_color", textColor.intValue());
            }
            if (layout != null) {
                edit.putString("layout", layout);
            }
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // reads below already see these values.
            edit.apply();
        }
        String stored = prefs.getString("fields", null);
        List capped;
        if (stored != null) {
            String[] delimiters = {","};
            String delimiter = delimiters[0];
            List tokens;
            if (delimiter.length() == 0) {
                tokens = StringsKt.split(stored, delimiters, false, 0);
            } else {
                // Splits on every comma and keeps empty pieces: "a,,b" gives "a", "" and "b", and
                // a string with no comma becomes a one-item list.
                int indexOf = StringsKt.indexOf(stored, delimiter, 0, false);
                if (indexOf != -1) {
                    ArrayList parts = new ArrayList(10);
                    tokens = parts;
                    int start = 0;
                    do {
                        parts.add(stored.subSequence(start, indexOf).toString());
                        start = delimiter.length() + indexOf;
                        indexOf = StringsKt.indexOf(stored, delimiter, start, false);
                    } while (indexOf != -1);
                    parts.add(stored.subSequence(start, stored.length()).toString());
                } else {
                    tokens = CollectionsKt.listOf(stored);
                }
            }
            ArrayList knownFields = new ArrayList();
            Iterator tokenIterator = tokens.iterator();
            while (tokenIterator.hasNext()) {
                Object next = tokenIterator.next();
                // Only keys known to FIELD_LABELS survive, in their stored order, which also drops
                // empty pieces unless the empty string is a key.
                if (QuickEntryWidgetProvider.FIELD_LABELS.containsKey((String) next)) {
                    knownFields.add(next);
                }
            }
            // At most four fields are shown; if none survive the filter, the provider's
            // DEFAULT_FIELDS are used instead.
            capped = CollectionsKt.take(knownFields, 4);
            if (capped.isEmpty()) {
                capped = QuickEntryWidgetProvider.DEFAULT_FIELDS;
            }
            if (capped == null) {
                capped = QuickEntryWidgetProvider.DEFAULT_FIELDS;
            }
        } else {
            capped = QuickEntryWidgetProvider.DEFAULT_FIELDS;
        }
        // Missing settings fall back to fixed defaults: this background colour, opacity 0.92, text
        // colour -1 and the detailed layout.
        int bgColor = prefs.getInt("color", -15681151);
        float bgOpacity = OpacityRange.clamp(prefs.getFloat("opacity", 0.92f));
        int contentColor = prefs.getInt("text_color", -1);
        String selectedLayout = prefs.getString("layout", "detailed");
        if (selectedLayout == null) {
            selectedLayout = "detailed";
        }
        // The stored colour's own alpha is dropped and replaced by the opacity times 255,
        // truncated; for example 0.92 gives (int) 234.6 = 234.
        int finalColor = Color.argb((int) (255 * bgOpacity), Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor));
        for (int appWidgetId : appWidgetIds) {
            Intent intent = new Intent(context, MainActivity.class);
            int launchFlags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
            intent.setFlags(launchFlags);
            int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            // The widget id is the request code, so each widget gets its own PendingIntent instead
            // of FLAG_UPDATE_CURRENT overwriting a shared one.
            PendingIntent open = PendingIntent.getActivity(context, appWidgetId, intent, pendingFlags);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.quick_entry_widget);
            views.setTextViewText(R.id.widget_title, "\u5c0f\u7ed3\u4f59");
            views.setInt(R.id.widget_root, "setBackgroundColor", finalColor);
            views.setTextColor(R.id.widget_title, contentColor);
            views.setTextColor(R.id.widget_quick_add, contentColor);
            // 8 and 0 are View.GONE and View.VISIBLE: "compact" shows only the compact container,
            // and any other layout shows only the detailed one.
            views.setViewVisibility(R.id.widget_detailed_content, selectedLayout.equals("compact") ? 8 : 0);
            views.setViewVisibility(R.id.widget_compact_content, selectedLayout.equals("compact") ? 0 : 8);
            // Slot views are paired with fields by position; for example, with two fields, slots 0
            // and 1 show a label and value and every later slot is hidden.
            Iterator it = QuickEntryWidgetProvider.DETAILED_ITEM_IDS.iterator();
            int index = 0;
            while (it.hasNext()) {
                Object item = it.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    // index overflow
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                int viewId = ((Number) item).intValue();
                String fieldKey = (index < 0 || index >= capped.size()) ? null : (String) capped.get(index);
                if (fieldKey == null) {
                    views.setViewVisibility(viewId, View.GONE);
                } else {
                    // A field without a stored value shows the fixed fallback text instead.
                    String value = prefs.getString("value_" + fieldKey, "\u00a50.00");
                    if (value == null) {
                        value = "\u00a50.00";
                    }
                    views.setViewVisibility(viewId, View.VISIBLE);
                    views.setTextViewText(viewId, String.valueOf(QuickEntryWidgetProvider.FIELD_LABELS.get(fieldKey)) + "\n" + value);
                    views.setTextColor(viewId, contentColor);
                }
                index = nextIndex;
            }
            // Fills the compact slots the same way from the same field list, so both layouts stay
            // in step whichever one is visible.
            Iterator compactIterator = QuickEntryWidgetProvider.COMPACT_ITEM_IDS.iterator();
            int compactIndex = 0;
            while (compactIterator.hasNext()) {
                Object item = compactIterator.next();
                int nextIndex = compactIndex + 1;
                if (compactIndex < 0) {
                    // index overflow
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                int viewId = ((Number) item).intValue();
                String fieldKey = (compactIndex < 0 || compactIndex >= capped.size()) ? null : (String) capped.get(compactIndex);
                if (fieldKey == null) {
                    views.setViewVisibility(viewId, View.GONE);
                } else {
                    String value = prefs.getString("value_" + fieldKey, "\u00a50.00");
                    if (value == null) {
                        value = "\u00a50.00";
                    }
                    views.setViewVisibility(viewId, View.VISIBLE);
                    views.setTextViewText(viewId, String.valueOf(QuickEntryWidgetProvider.FIELD_LABELS.get(fieldKey)) + "\n" + value);
                    views.setTextColor(viewId, contentColor);
                }
                compactIndex = nextIndex;
            }
            views.setOnClickPendingIntent(R.id.widget_root, open);
            Intent quickIntent = new Intent(context, MainActivity.class);
            quickIntent.setFlags(launchFlags);
            quickIntent.putExtra("open_quick_entry", true);
            // Adding 10000 to the request code keeps the quick-add PendingIntent apart from the
            // root one for the same widget, since both target MainActivity; only this one carries
            // the "open_quick_entry" extra.
            views.setOnClickPendingIntent(R.id.widget_quick_add, PendingIntent.getActivity(context, appWidgetId + 10000, quickIntent, pendingFlags));
            // Each widget's views are pushed separately, after both click targets are set.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
