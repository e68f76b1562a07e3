/*
 * Routes Flutter method-channel calls from MainActivity to Android services, reading arguments
 * from the MethodCall and answering through MethodChannel.Result. Most methods reply before
 * onMethodCall returns. The candidate-queue methods wrap a supplier in a kind-1 BackgroundTask and
 * hand it to NotificationQueue.executor, and that task replies through activity.runOnUiThread when
 * it runs. pickDocument parks the Result in the activity's ActivityHolder. The consume methods
 * read a MainActivity launch flag and then clear it, so each flag is reported once.
 * Auto-bookkeeping state lives in the notification_capture SharedPreferences under the key
 * enabled, which the getter and the setter share.
 */
package app.notification.bridge;

import app.widget.NotificationHelper;
import app.widget.QuickEntryWidgetUpdater;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.StatusBarManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import com.aldero.app.MainActivity;
import com.aldero.app.QuickEntryTileService;
import com.aldero.app.QuickEntryWidgetProvider;
import com.aldero.app.R;

import java.io.File;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Answers platform-channel calls for one of three groups chosen by kind. Kind 0 covers widgets and
 * launch destinations, kind 1 covers the clock sample and settings screens, and other kinds cover
 * capture, reminders and notifications. Unrecognised methods fall through to result.notImplemented().
 */
public final class NotificationMethodHandler implements MethodChannel.MethodCallHandler {
    /**
     * Fixed at construction; one handler instance serves exactly one group of methods.
     */
    public final int kind;
    /**
     * Supplies the context, system services, launch flags and the pending-result holder for every
     * branch.
     */
    public final MainActivity activity;

    public NotificationMethodHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Shared by the branches that reply with a status string: "requested", "alreadyAdded",
        // "manual", or whatever activity.pickWidget returns.
        String status;
        switch (this.kind) {
            case 0:
                // Intrinsics.areEqual tolerates a null method name, which then falls through every
                // check to notImplemented.
                Object method = call.method;
                if (Intrinsics.areEqual(method, "updateWidget")) {
                    List list = (List) call.argument("fields");
                    Map<String, Object> map = (Map) call.argument("values");
                    Number colorNumber = (Number) call.argument("color");
                    // Numeric arguments go through Number, so an Integer, a Long or a Double all
                    // work, and a missing argument stays null. A color sent as Long 4279312947
                    // (0xFF112233) becomes int -15654349 through intValue, which is the same ARGB
                    // bits.
                    Integer color = colorNumber != null ? Integer.valueOf(colorNumber.intValue()) : null;
                    Number textColorNumber = (Number) call.argument("textColor");
                    Integer textColor = textColorNumber != null ? Integer.valueOf(textColorNumber.intValue()) : null;
                    Number opacityNumber = (Number) call.argument("opacity");
                    // An opacity of 0.8 arrives as a Double and becomes 0.8f.
                    Float opacity = opacityNumber != null ? Float.valueOf(opacityNumber.floatValue()) : null;
                    String layout = (String) call.argument("layout");
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(activity);
                    ComponentName componentName = new ComponentName(activity, QuickEntryWidgetProvider.class);
                    // All placed widgets of this provider; the array is empty when none are
                    // placed, and it is still passed on.
                    int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
                    // updateWidgets takes opacity before textColor, the reverse of the order the
                    // arguments are read above.
                    QuickEntryWidgetUpdater.updateWidgets(activity, appWidgetManager, appWidgetIds, list, map, color, opacity, textColor, layout);
                    result.success(null);
                    return;
                }
                if (Intrinsics.areEqual(method, "requestPinWidget")) {
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(activity);
                    ComponentName componentName = new ComponentName(activity, QuickEntryWidgetProvider.class);
                    int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
                    // A pin request is made only when no widget of this provider is placed yet;
                    // otherwise the reply is "alreadyAdded".
                    if (appWidgetIds.length == 0) {
                        // Pinning needs API 26 and launcher support. If either is missing, or the
                        // pin request returns false, the reply is the string from
                        // activity.pickWidget.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && appWidgetManager.isRequestPinAppWidgetSupported()) {
                            boolean pinRequested = AppWidgetManagerApi26.requestPinAppWidget(appWidgetManager, componentName);
                            status = pinRequested ? "requested" : activity.pickWidget();
                        } else {
                            status = activity.pickWidget();
                        }
                    } else {
                        status = "alreadyAdded";
                    }
                    result.success(status);
                    return;
                }
                if (Intrinsics.areEqual(method, "consumeLaunchDestination")) {
                    // The priority is ai, then manual, then home, and null when no flag is set.
                    // All three flags are cleared whatever is returned, so if aiBookkeeping and
                    // openQuickEntry were both true the reply is "ai" and the quick-entry request
                    // is dropped too.
                    String destination = activity.aiBookkeeping ? "ai" : activity.openQuickEntry ? "manual" : activity.launcherStart ? "home" : null;
                    activity.aiBookkeeping = false;
                    activity.openQuickEntry = false;
                    activity.launcherStart = false;
                    result.success(destination);
                    return;
                }
                if (Intrinsics.areEqual(method, "consumeOpenAi")) {
                    // Clears only aiBookkeeping; openQuickEntry and launcherStart keep their
                    // values.
                    boolean openAi = activity.aiBookkeeping;
                    activity.aiBookkeeping = false;
                    result.success(Boolean.valueOf(openAi));
                    return;
                }
                result.notImplemented();
                return;
            case 1:
                String methodName = call.method;
                // A null name is answered at once, before the hash switch.
                if (methodName == null) {
                    result.notImplemented();
                    return;
                }
                // Matching uses hashCode and then equals, so a different name with a colliding
                // hash still ends in result.notImplemented().
                switch (methodName.hashCode()) {
                    case -1570061790:
                        if (methodName.equals("getClockSample")) {
                            // elapsedRealtime counts time since boot, including deep sleep, and it
                            // is paired with a marker derived from per-boot values.
                            Pair pair = new Pair("elapsedRealtimeMs", Long.valueOf(SystemClock.elapsedRealtime()));
                            String bootMarker = null;
                            // Prefer the kernel boot id; otherwise derive a marker from the android id and boot count
                            try {
                                // The boot id is trimmed and lower-cased before matching. Any read
                                // failure is swallowed, and an id that fails the pattern or is all
                                // zeros leaves bootMarker null for the fallback below.
                                String bootId = StringsKt.trim(FilesKt.readText(new File("/proc/sys/kernel/random/boot_id"), Charsets.UTF_8)).toString().toLowerCase(Locale.ROOT);
                                Pattern bootIdPattern = Pattern.compile("^[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}$");
                                if (bootIdPattern.matcher(bootId).matches() && !bootId.equals("00000000-0000-0000-0000-000000000000")) {
                                    bootMarker = "boot-id:".concat(bootId);
                                }
                            } catch (Exception ignored) {
                            }
                            if (bootMarker == null) {
                                try {
                                    // Settings.Global.getInt without a default throws when
                                    // boot_count is absent; the catch below then leaves bootMarker
                                    // null.
                                    int bootCount = Settings.Global.getInt(activity.getContentResolver(), "boot_count");
                                    String androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
                                    String trimmedId;
                                    String normalizedId;
                                    if (androidId != null && (trimmedId = StringsKt.trim(androidId).toString()) != null) {
                                        normalizedId = trimmedId.toLowerCase(Locale.ROOT);
                                    } else {
                                        normalizedId = null;
                                    }
                                    // The fallback needs a non-negative boot count and a non-empty
                                    // id of exactly 16 lower-case hex characters that is not one
                                    // of the two excluded values; otherwise bootMarker stays null.
                                    if (bootCount >= 0 && normalizedId != null && normalizedId.length() != 0) {
                                        Pattern androidIdPattern = Pattern.compile("^[0-9a-f]{16}$");
                                        if (androidIdPattern.matcher(normalizedId).matches() && !normalizedId.equals("0000000000000000") && !normalizedId.equals("9774d56d682e549c")) {
                                            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                                            // The digest input is "<package>:<android id>:<boot
                                            // count>" in UTF-8, so a reboot that increments the
                                            // count yields a different marker for the same device
                                            // and app.
                                            byte[] bytes = (activity.getPackageName() + ":" + normalizedId + ":" + bootCount).getBytes(Charsets.UTF_8);
                                            byte[] digest = messageDigest.digest(bytes);
                                            // Each of the 32 digest bytes is rendered by
                                            // HexOrQuarantineCount(1) and joined with no
                                            // separator, prefix or postfix; a limit of -1 means no
                                            // truncation.
                                            String hex = ArraysKt.joinToString(digest, "", "", "", -1, "...", new HexOrQuarantineCount(1));
                                            bootMarker = "app-boot:".concat(hex);
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            // Both keys are always present, and bootMarker is null when neither
                            // source qualified.
                            result.success(MapsKt.mapOf(pair, new Pair("bootMarker", bootMarker)));
                            return;
                        }
                        break;
                    case 347240634:
                        // Opens this package's app-details screen and replies TRUE once
                        // startActivity returns; an exception from startActivity is not caught
                        // here.
                        if (methodName.equals("openAppSettings")) {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.parse("package:" + activity.getPackageName()));
                            activity.startActivity(intent);
                            result.success(Boolean.TRUE);
                            return;
                        }
                        break;
                    case 773840908:
                        if (methodName.equals("openAutoStartSettings")) {
                            // An ordered list of vendor auto-start and battery screens; the first
                            // one that both resolves and starts wins, so earlier entries take
                            // precedence.
                            Iterator iterator = ArraysKt.asList(new ComponentName[]{new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"), new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"), new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity"), new ComponentName("com.hihonor.systemmanager", "com.hihonor.systemmanager.startupmgr.ui.StartupNormalAppListActivity"), new ComponentName("com.oplus.safecenter", "com.oplus.safecenter.startupapp.StartupAppListActivity"), new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"), new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"), new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"), new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"), new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.ui.battery.BatteryActivity"), new ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity")}).iterator();
                            // Try each vendor's auto-start screen; fall back to the app details screen
                            while (true) {
                                if (iterator.hasNext()) {
                                    ComponentName candidate = (ComponentName) iterator.next();
                                    Intent autoStartIntent = new Intent();
                                    autoStartIntent.setComponent(candidate);
                                    autoStartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // Candidates that do not resolve on this device are skipped
                                    // without trying to start them.
                                    if (activity.getPackageManager().resolveActivity(autoStartIntent, 0) != null) {
                                        Object outcome = Unit.INSTANCE;
                                        // Any Throwable from startActivity is captured as a
                                        // failure so that the loop can go on to the next
                                        // candidate.
                                        try {
                                            activity.startActivity(autoStartIntent);
                                        } catch (Throwable throwable) {
                                            outcome = ResultKt.createFailure(throwable);
                                        }
                                        // outcome stays non-null only when the catch replaced it
                                        // with a Result.Failure. In that case the loop continues with the
                                        // next candidate instead of replying.
                                        if (!(outcome instanceof Result.Failure)) {
                                            outcome = null;
                                        }
                                        if (outcome == null) {
                                            result.success(Boolean.TRUE);
                                            return;
                                        }
                                    }
                                } else {
                                    // Reached only after every candidate was absent or failed to
                                    // start; FALSE tells the caller that only the generic
                                    // app-details screen opened.
                                    Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    detailsIntent.setData(Uri.parse("package:" + activity.getPackageName()));
                                    activity.startActivity(detailsIntent);
                                    result.success(Boolean.FALSE);
                                    return;
                                }
                            }
                        }
                        break;
                    case 813852070:
                        if (methodName.equals("openBatterySettings")) {
                            // Opens the general battery-optimisation list, not a per-package
                            // screen, and replies TRUE.
                            activity.startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
                            result.success(Boolean.TRUE);
                            return;
                        }
                        break;
                }
                result.notImplemented();
                return;
            default:
                String callMethod = call.method;
                // A Java switch on a null String throws, so a null name is answered first.
                if (callMethod == null) {
                    result.notImplemented();
                    return;
                }
                switch (callMethod) {
                    case "acknowledgeCandidates":
                        // The list is cast unchecked, so its elements are checked one by one
                        // below.
                        List<Object> uuids = (List) call.argument("uuids");
                        // Bad input is rejected before any background work: a missing list, more
                        // than 100 entries, or an element that is not a String or fails the
                        // StringsKt.isBlank check.
                        if (uuids == null || uuids.size() > 100) {
                            result.error("invalid_candidate_ids", "通知记录参数无效", null);
                            return;
                        }
                        for (Object uuid : uuids) {
                            // StringsKt.isBlank treats whitespace-only strings as blank, so " " is
                            // rejected as well as "".
                            if (!(uuid instanceof String) || StringsKt.isBlank((CharSequence) uuid)) {
                                result.error("invalid_candidate_ids", "通知记录参数无效", null);
                                return;
                            }
                        }
                        // Only input that passed every check reaches CandidateAcknowledger.
                        // onMethodCall returns without replying, and the BackgroundTask answers
                        // the result later.
                        CandidateAcknowledger acknowledgeTask = new CandidateAcknowledger(activity, uuids);
                        BackgroundTask acknowledgeJob = new BackgroundTask(acknowledgeTask, activity, result, 1);
                        NotificationQueue.executor.execute(new tasks.DispatchTask(6, acknowledgeJob));
                        return;
                    case "candidateQuarantineCount":
                        // Kind 1 makes LazySupplier run HexOrQuarantineCount(2) in a transaction
                        // and reply with the count as an int.
                        LazySupplier lazySupplier = new LazySupplier(1, activity);
                        BackgroundTask countJob = new BackgroundTask(lazySupplier, activity, result, 1);
                        NotificationQueue.executor.execute(new tasks.DispatchTask(6, countJob));
                        return;
                    case "drainCandidates":
                    // Both names share this one path, so the reply does not depend on which of the
                    // two was called.
                    case "peekCandidates":
                        Number limitNumber = (Number) call.argument("limit");
                        // The limit defaults to 100 and is clamped to 1..100, so 0 and -5 become
                        // 1, 250 becomes 100, and 40 stays 40.
                        int limit = RangesKt.coerceIn(limitNumber != null ? limitNumber.intValue() : 100, 1, 100);
                        CandidateListSupplier candidateListSupplier = new CandidateListSupplier(activity, limit);
                        BackgroundTask listJob = new BackgroundTask(candidateListSupplier, activity, result, 1);
                        NotificationQueue.executor.execute(new tasks.DispatchTask(6, listJob));
                        return;
                    case "isNotificationAccessEnabled":
                        // The setting is a colon-separated list of listener component names; the
                        // check is a case-sensitive substring search for this package name, and a
                        // null setting gives false.
                        String listeners = Settings.Secure.getString(activity.getContentResolver(), "enabled_notification_listeners");
                        boolean accessEnabled = false;
                        if (listeners != null) {
                            String packageName = activity.getPackageName();
                            if (StringsKt.contains(listeners, packageName, false)) {
                                accessEnabled = true;
                            }
                        }
                        result.success(Boolean.valueOf(accessEnabled));
                        return;
                    case "isAutoBookkeepingEnabled":
                        // An unset key reads as false; setAutoBookkeepingEnabled writes the same
                        // file and key.
                        result.success(Boolean.valueOf(activity.getSharedPreferences("notification_capture", Context.MODE_PRIVATE).getBoolean("enabled", false)));
                        return;
                    case "consumeOpenQuickEntry":
                        // Read then clear, so a second call returns false until the activity sets
                        // the flag again.
                        boolean openQuickEntry = activity.openQuickEntry;
                        activity.openQuickEntry = false;
                        result.success(Boolean.valueOf(openQuickEntry));
                        return;
                    case "consumeOpenPending":
                        // Read then clear, in the same way as consumeOpenQuickEntry.
                        boolean openPending = activity.openPendingBookkeeping;
                        activity.openPendingBookkeeping = false;
                        result.success(Boolean.valueOf(openPending));
                        return;
                    case "pickDocument":
                        // The reply waits in the holder until onActivityResult(14828) answers it.
                        ((ActivityHolder) activity.resultHolder.getValue()).result = result;
                        activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), 14828);
                        return;
                    case "openNotificationAccessSettings":
                        // Replies null at once; the reply does not wait for the user or report
                        // whether access was granted.
                        activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                        result.success(null);
                        return;
                    case "requestPostNotificationPermission":
                        // The request is made only on API 33 or later and only while the
                        // permission is missing; on older versions it is treated as granted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                            activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 2401);
                        }
                        // requestPermissions does not block, so the reply is the permission state
                        // at this moment: on API 33 the first call without a grant replies false
                        // while the dialog is still showing.
                        result.success(Boolean.valueOf(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED));
                        return;
                    case "requestQuickSettingsTile":
                        // Below API 33 nothing is requested and the reply is "manual".
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            status = "manual";
                        } else {
                            ComponentName tileComponent = new ComponentName(activity, QuickEntryTileService.class);
                            Icon tileIcon = Icon.createWithResource(activity, R.drawable.ic_quick_add);
                            // The consumer passed here discards the request's outcome, so the
                            // reply is "requested" whatever the user chooses.
                            StatusBarManagerApi33.requestAddTileService(activity.getSystemService(StatusBarManager.class), tileComponent, tileIcon, activity.getMainExecutor(), new IgnoringIntegerConsumer());
                            status = "requested";
                        }
                        result.success(status);
                        return;
                    case "scheduleRepaymentReminders":
                        List reminders = (List) call.argument("reminders");
                        if (reminders == null) {
                            // A missing reminders argument is replaced by CollectionsKt.emptyList() instead of
                            // failing the call.
                            reminders = CollectionsKt.emptyList();
                        }
                        AlarmManager alarmManager = activity.getSystemService(AlarmManager.class);
                        int index = 0;
                        // At most 40 reminders, each with its own request code starting at 3100
                        for (Object reminder : CollectionsKt.take(reminders, 40)) {
                            int nextIndex = index + 1;
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            // Each entry must be a Map; any other element makes the cast throw.
                            Map reminderMap = (Map) reminder;
                            Object triggerAt = reminderMap.get("trigger_at");
                            // trigger_at must be a Number of epoch milliseconds later than now;
                            // otherwise the entry is skipped but its slot still counts.
                            Number triggerNumber = triggerAt instanceof Number ? (Number) triggerAt : null;
                            if (triggerNumber != null) {
                                long triggerAtMillis = triggerNumber.longValue();
                                if (triggerAtMillis > System.currentTimeMillis()) {
                                    int requestCode = index + 3100;
                                    Intent reminderIntent = new Intent(activity, NotificationReceiver.class);
                                    // The notification id equals the request code, so each
                                    // position maps to its own notification.
                                    reminderIntent.putExtra("notification_id", requestCode);
                                    Object bodyValue = reminderMap.get("body");
                                    String reminderBody;
                                    // Any body value is turned into text with toString, and only a
                                    // missing body gets the fixed default text.
                                    if (bodyValue == null || (reminderBody = bodyValue.toString()) == null) {
                                        reminderBody = "有信用账户即将到期，请及时核对";
                                    }
                                    reminderIntent.putExtra("body", reminderBody);
                                    // RTC_WAKEUP uses wall-clock time and wakes the device, and
                                    // setAndAllowWhileIdle may fire while idle. Reusing a request
                                    // code with FLAG_UPDATE_CURRENT yields the same PendingIntent,
                                    // so scheduling again replaces the earlier alarm for that
                                    // slot.
                                    alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, PendingIntent.getBroadcast(activity, requestCode, reminderIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                                }
                            }
                            index = nextIndex;
                        }
                        result.success(null);
                        return;
                    case "setAutoBookkeepingEnabled":
                        // Only Boolean.TRUE enables capture; null, false or any other value
                        // disables it.
                        boolean enabled = Intrinsics.areEqual(call.argument("enabled"), Boolean.TRUE);
                        // apply writes asynchronously, so the reply does not wait for the write to
                        // reach disk.
                        activity.getSharedPreferences("notification_capture", Context.MODE_PRIVATE).edit().putBoolean("enabled", enabled).apply();
                        result.success(null);
                        return;
                    case "showNotification":
                        String channel = (String) call.argument("channel");
                        // "repayment" and "recognition" map to their own channels, and any other
                        // or missing channel uses backup_sync.
                        String channelId = "backup_sync";
                        if (channel != null) {
                            switch (channel.hashCode()) {
                                case -747875213:
                                    if (channel.equals("repayment")) {
                                        channelId = "repayment_reminders";
                                        break;
                                    }
                                    break;
                                case 440369079:
                                    if (channel.equals("recognition")) {
                                        channelId = "auto_bookkeeping";
                                        break;
                                    }
                                    break;
                            }
                        }
                        // The id must arrive as an Integer, and a missing id becomes 2001.
                        Integer id = (Integer) call.argument("id");
                        int notificationId = id != null ? id.intValue() : 2001;
                        String title = (String) call.argument("title");
                        if (title == null) {
                            // A missing title gets a fixed default, and a missing body becomes the
                            // empty string.
                            title = "小结余";
                        }
                        String body = (String) call.argument("body");
                        NotificationHelper.show(activity, channelId, notificationId, title, body != null ? body : "");
                        result.success(null);
                        return;
                    default:
                        result.notImplemented();
                        return;
                }
        }
    }
}
