/*
 * Main Flutter activity. On creation it reads the launch intent into the public flags, publishes
 * two dynamic launcher shortcuts on API 25 and up, and forwards quick-entry intents to
 * QuickEntryActivity. configureFlutterEngine registers three method channels backed by
 * NotificationMethodHandler instances. pickWidget and onActivityResult handle widget picking and
 * complete a pending channel result kept in resultHolder when request 14828 returns.
 */
package com.aldero.app;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.util.Arrays;

import app.notification.bridge.ActivityHolder;
import app.notification.bridge.LazySupplier;
import app.notification.bridge.NotificationMethodHandler;

import base.BaseActivity;
import base.FlutterEngine;

import tasks.ResultTask;

import kotlin.Lazy;
import kotlin.LazyKt;

import io.flutter.plugin.common.MethodChannel;

public class MainActivity extends BaseActivity {
    /**
     * Created by LazySupplier on first getValue; holds the pending MethodChannel.Result for
     * request 14828.
     */
    public final Lazy resultHolder;
    public AppWidgetHost appWidgetHost;
    public int appWidgetId;
    public boolean launcherStart;
    public boolean openPendingBookkeeping;
    public boolean openQuickEntry;
    public boolean aiBookkeeping;

    public MainActivity() {
        resultHolder = LazyKt.lazy(new LazySupplier(0, this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Decided before super.onCreate; the instanceof check keeps a QuickEntryActivity from
        // forwarding to itself.
        boolean shouldOpenQuickEntry = (this instanceof QuickEntryActivity) == false && isQuickEntryIntent(getIntent());

        super.onCreate(savedInstanceState);
        readLaunchIntent(getIntent());
        // ShortcutManager exists from API 25, and setDynamicShortcuts replaces the whole set, so
        // repeated creations do not add duplicates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            getSystemService(ShortcutManager.class).setDynamicShortcuts(Arrays.asList(
                    createShortcut(this, "manual-bookkeeping", "记一笔", "手动记一笔", "manual-bookkeeping", 0),
                    createShortcut(this, "ai-bookkeeping", "AI 记账", "AI 智能记账", "ai-bookkeeping", 1)));
        }

        if (shouldOpenQuickEntry) {
            Intent quickEntryIntent = new Intent(getIntent());
            quickEntryIntent.setClass(this, QuickEntryActivity.class);
            quickEntryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(quickEntryIntent);
            // The main activity finishes so it does not stay behind the quick-entry screen.
            finish();
        }
    }

    @Override
    public void configureFlutterEngine(FlutterEngine engine) {
        // Each channel gets its own handler, told apart by the second argument.
        engine.setMethodCallHandler("com.aldero.app/widget", new NotificationMethodHandler(this, 0));
        engine.setMethodCallHandler("com.aldero.app/system", new NotificationMethodHandler(this, 1));
        engine.setMethodCallHandler("com.aldero.app/notifications", new NotificationMethodHandler(this, 2));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // A quick-entry intent sends this task back and returns before setIntent, so the stored
        // intent and flags keep their earlier values.
        if (isQuickEntryIntent(intent) && (this instanceof QuickEntryActivity) == false) {
            moveTaskToBack(true);
            Intent quickEntryIntent = new Intent(intent);
            quickEntryIntent.setClass(this, QuickEntryActivity.class);
            quickEntryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(quickEntryIntent);
            return;
        }

        super.onNewIntent(intent);
        setIntent(intent);
        readLaunchIntent(intent);
    }

    private void readLaunchIntent(Intent intent) {
        // All flags are recomputed for each intent, so a later intent without an extra clears it.
        launcherStart = Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_LAUNCHER);
        this.openPendingBookkeeping = intent.getBooleanExtra("open_pending_bookkeeping", false);
        this.aiBookkeeping = intent.getData() != null && "aldero".equals(intent.getData().getScheme()) && "ai-bookkeeping".equals(intent.getData().getHost());
        this.openQuickEntry = intent.getBooleanExtra("open_quick_entry", false)
                || (intent.getData() != null && "aldero".equals(intent.getData().getScheme()) && "manual-bookkeeping".equals(intent.getData().getHost()));
    }

    public static boolean isQuickEntryIntent(Intent intent) {
        if (intent.getBooleanExtra("open_quick_entry", false)) return true;
        return "aldero".equals(intent.getData() != null ? intent.getData().getScheme() : null)
                && "manual-bookkeeping".equals(intent.getData() != null ? intent.getData().getHost() : null);
    }

    public static final ShortcutInfo createShortcut(MainActivity activity, String id, String shortLabel, String longLabel, String route, int rank) {
        ShortcutInfo.Builder builder = new ShortcutInfo.Builder(activity, id).setShortLabel(shortLabel).setLongLabel(longLabel).setRank(rank)
                .setIcon(Icon.createWithResource(activity, R.drawable.ic_quick_add));
        Intent intent = new Intent(activity,
                route.equals("manual-bookkeeping") ? QuickEntryActivity.class : MainActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("aldero://".concat(route)));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return builder.setIntent(intent).build();
    }

    public final String pickWidget() {
        // Returns "unsupported" below API 26 or on any exception, "picker" once the pick screen
        // starts; the outcome arrives in onActivityResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return "unsupported";
        try {
            // 2407 is both the widget host id and the picker request code.
            appWidgetHost = new AppWidgetHost(this, 2407);
            appWidgetId = appWidgetHost.allocateAppWidgetId();
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            startActivityForResult(intent, 2407);
            return "picker";
        } catch (Exception e) {
            return "unsupported";
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick releases the allocated id so it stays unused in the host; on
        // success the id is kept.
        if (requestCode == 2407 && resultCode != RESULT_OK && appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            if (appWidgetHost != null) appWidgetHost.deleteAppWidgetId(appWidgetId);
            appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
        }
        // getValue creates the holder even for other request codes.
        ActivityHolder holder = (ActivityHolder) resultHolder.getValue();
        if (requestCode != 14828) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        MethodChannel.Result callback = holder.result;
        if (callback == null) return;
        Uri uri = data != null ? data.getData() : null;
        // A non-OK result, missing URI or non-content scheme completes the callback with null;
        // holder.result is cleared first so it is not completed twice.
        if (resultCode != RESULT_OK || uri == null || !"content".equals(uri.getScheme())) {
            holder.result = null;
            callback.success(null);
            return;
        }
        // Reading the content URI runs on a new thread, and ResultTask receives the holder, URI
        // and callback.
        new Thread(new ResultTask(holder, uri, callback)).start();
    }
}
