package com.aldero.app;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import app.widget.QuickEntryWidgetUpdater;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home-screen widget: field keys with their labels, the slot view ids, and redraws on update.
 */
public class QuickEntryWidgetProvider extends AppWidgetProvider {
    /** Field key to label; only keys listed here are shown, in this order. */
    public static final Map<String, String> FIELD_LABELS = new LinkedHashMap<>();

    static {
        FIELD_LABELS.put("today_expense", "今日支出");
        FIELD_LABELS.put("month_expense", "本月支出");
        FIELD_LABELS.put("month_income", "本月收入");
        FIELD_LABELS.put("month_balance", "本月结余");
        FIELD_LABELS.put("budget_remaining", "剩余预算");
    }

    /** Fields shown until the app saves its own choice. */
    public static final List<String> DEFAULT_FIELDS = List.of("today_expense", "month_expense", "month_income", "month_balance");

    public static final List<Integer> DETAILED_ITEM_IDS = List.of(R.id.widget_detailed_item_1, R.id.widget_detailed_item_2, R.id.widget_detailed_item_3, R.id.widget_detailed_item_4);
    public static final List<Integer> COMPACT_ITEM_IDS = List.of(R.id.widget_compact_item_1, R.id.widget_compact_item_2, R.id.widget_compact_item_3, R.id.widget_compact_item_4);

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // No new settings: redraw from the stored ones.
        QuickEntryWidgetUpdater.updateWidgets(context, appWidgetManager, appWidgetIds, null, null, null, null, null, null);
    }
}
