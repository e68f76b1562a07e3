/*
 * Checks the notifications and system channels: posting notifications with per-channel defaults,
 * the notification permission request, and repayment reminders. Reminder alarms are scheduled
 * through AlarmManager, looked up by PendingIntent request code, and fired by sending that
 * PendingIntent. Other tests cover the clock sample and its boot marker, and the settings screens,
 * including vendor auto-start screens with fallback. The ok helper asserts a success outcome and
 * returns the reply value.
 */
package com.aldero.app;

import static com.aldero.app.AppHarness.NOTIFICATIONS;
import static com.aldero.app.AppHarness.SYSTEM;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class RemindersAndSettingsTest {
    static final String PERM = "android.permission.POST_NOTIFICATIONS", REPAY = "repayment_reminders";
    /**
     * Two vendor auto-start components; each opens only once it has been registered with the
     * shadow package manager.
     */
    static final ComponentName VIVO = new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
            ASUS = new ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity");
    static final long DAY = 86_400_000L;
    AppHarness app;

    /**
     * Throws SecurityException only when asked to start the first vendor screen; every other
     * intent starts normally.
     */
    public static class Refusing extends MainActivity {
        @Override
        public void startActivity(Intent i) {
            if (VIVO.equals(i.getComponent())) throw new SecurityException();
            super.startActivity(i);
        }
    }

    @Before
    public void start() { app = new AppHarness(MainActivity.class, AppHarness.launcherIntent()); }

    Object ok(String channel, String method, Object args) {
        AppHarness.Reply r = app.call(channel, method, args);
        // The reply's text is the assertion message, so a failure shows what came back.
        assertEquals(r.toString(), "success", r.outcome);
        return r.value;
    }

    void assertPosted(int id, String channel, String title, String body) {
        Notification n = shadowOf(app.activity.getSystemService(NotificationManager.class)).getNotification(id);
        assertEquals(channel, n.getChannelId());
        // String.valueOf prints a missing title or text as "null" instead of throwing.
        assertEquals(title, String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals(body, String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    Intent started() { return shadowOf(app.activity).getNextStartedActivity(); }

    void assertDetails(Intent i) {
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", i.getAction());
        assertEquals("package:com.aldero.app", String.valueOf(i.getData()));
    }

    void addScreens(ComponentName... cs) {
        // Registers the components so that lookups through the package manager can resolve them.
        for (ComponentName c : cs) shadowOf(app.activity.getPackageManager()).addActivityIfNotPresent(c);
    }

    Map<Integer, ScheduledAlarm> schedule(List<?> reminders) {
        ok(NOTIFICATIONS, "scheduleRepaymentReminders", Map.of("reminders", reminders));
        Map<Integer, ScheduledAlarm> m = new TreeMap<>();
        // Keys each scheduled alarm by its PendingIntent request code, sorted by the TreeMap.
        for (ScheduledAlarm a : shadowOf(app.activity.getSystemService(AlarmManager.class)).getScheduledAlarms())
            m.put(shadowOf(a.operation).getRequestCode(), a);
        return m;
    }

    void fire(ScheduledAlarm alarm) throws Exception {
        alarm.operation.send();
        // Settles after sending so the work the alarm triggers has run before any assertion.
        AppHarness.settle();
    }

    static Map<String, Object> reminder(long at, String body) {
        // Map.of rejects null values, so a mutable HashMap is used to allow a null body.
        Map<String, Object> m = new HashMap<>(Map.of("trigger_at", at));
        m.put("body", body);
        return m;
    }

    static String sha(String bootCount) throws Exception {
        // The expected fallback is the SHA-256 of "com.aldero.app:0123456789abcdef:" plus the boot
        // count, written as 64 hex digits with leading zeros and prefixed "app-boot:". For
        // example, sha("3") hashes "com.aldero.app:0123456789abcdef:3".
        byte[] d = MessageDigest.getInstance("SHA-256").digest(("com.aldero.app:0123456789abcdef:" + bootCount).getBytes("UTF-8"));
        return "app-boot:" + String.format("%064x", new BigInteger(1, d));
    }

    Map<?, ?> clock() { return (Map<?, ?>) ok(SYSTEM, "getClockSample", null); }

    /** A kernel boot id, where there is one, wins. */
    void assertMarker(Integer bootCount, String androidId, String fallback) {
        ContentResolver cr = app.activity.getContentResolver();
        if (bootCount != null) Settings.Global.putInt(cr, "boot_count", bootCount);
        Settings.Secure.putString(cr, "android_id", androidId);
        String kernel = null;
        try {
            String id = new String(Files.readAllBytes(Paths.get("/proc/sys/kernel/random/boot_id"))).trim();
            // A readable boot id in UUID form that is not all zeros becomes the expected
            // "boot-id:" marker. If the file is absent, the read fails and the fallback is
            // expected.
            if (id.matches("[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}") && !id.matches("[0-]+")) kernel = "boot-id:" + id;
        } catch (Exception e) { }
        assertEquals(androidId, kernel != null ? kernel : fallback, clock().get("bootMarker"));
    }

    @Test
    public void showNotificationPostsOnNamedChannelWithDefaults() {
        // "repayment" maps to repayment_reminders and "recognition" to auto_bookkeeping. An
        // unknown channel falls back to backup_sync, a missing title to a default title, and a
        // missing id to 2001.
        ok(NOTIFICATIONS, "showNotification", Map.of("channel", "repayment", "id", 7, "title", "还款", "body", "明天到期"));
        assertPosted(7, REPAY, "还款", "明天到期");
        ok(NOTIFICATIONS, "showNotification", Map.of("channel", "recognition", "id", 8, "body", "识别"));
        assertPosted(8, "auto_bookkeeping", "小结余", "识别");
        ok(NOTIFICATIONS, "showNotification", Map.of("channel", "x", "body", "备份"));
        assertPosted(2001, "backup_sync", "小结余", "备份");
    }

    @Test
    public void requestPostNotificationPermissionAsksAndRepliesGrant() {
        // Before the grant it replies false and requests exactly POST_NOTIFICATIONS; after the
        // grant it replies true.
        assertEquals(false, ok(NOTIFICATIONS, "requestPostNotificationPermission", null));
        assertEquals(List.of(PERM), List.of(shadowOf(app.activity).getLastRequestedPermission().requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERM);
        assertEquals(true, ok(NOTIFICATIONS, "requestPostNotificationPermission", null));
    }

    @Test
    public void firedReminderAlarmPostsItsBody() throws Exception {
        long at = System.currentTimeMillis() + DAY;
        Map<Integer, ScheduledAlarm> alarms = schedule(List.of(reminder(at, "信用卡到期")));
        // The single reminder is scheduled under request code 3100 at exactly its trigger time.
        assertEquals(Set.of(3100), alarms.keySet());
        assertEquals(at, alarms.get(3100).triggerAtTime);
        fire(alarms.get(3100));
        assertPosted(3100, REPAY, "还款提醒", "信用卡到期");
    }

    @Test
    public void reminderRulesSkipPastKeepCodeDefaultBodyAtMostForty() throws Exception {
        long now = System.currentTimeMillis();
        // Builds 41 reminders at indices 0 to 40: one in the past, one with a null body, then 39
        // future ones.
        List<Object> list = new ArrayList<>(List.of(reminder(now - DAY, "过期"), reminder(now + DAY, null)));
        for (int i = 2; i <= 40; i++) list.add(reminder(now + DAY + i, "第" + i));
        Map<Integer, ScheduledAlarm> alarms = schedule(list);
        // Only indices 0 to 39 are considered, and the past one at index 0 is skipped, leaving 39
        // alarms. Codes stay 3100 plus the index, so they run from 3101 to 3139 and 3140 is
        // dropped.
        assertEquals(39, alarms.size());
        assertTrue(alarms.containsKey(3101) && alarms.containsKey(3139));
        fire(alarms.get(3101));
        // A null body falls back to the default reminder text.
        assertPosted(3101, REPAY, "还款提醒", "有信用账户即将到期，请及时核对");
    }

    @Test
    public void clockSampleRepliesElapsedRealtimeAndBootMarker() throws Exception {
        // Advances the clock so elapsedRealtime is a nonzero value to compare against.
        SystemClock.sleep(1234);
        assertEquals(SystemClock.elapsedRealtime(), clock().get("elapsedRealtimeMs"));
        assertMarker(3, "0123456789abcdef", sha("3"));
    }

    @Test
    public void bootMarkerFallbacks() throws Exception {
        // With no boot count there is no fallback marker. An android id with spaces and upper case
        // gives the same hash as the clean one. An all-zero id, the listed constant id, a
        // 15-character id and a negative boot count each give none.
        assertMarker(null, "0123456789abcdef", null);
        assertMarker(7, " 0123456789ABCDEF\n", sha("7"));
        assertMarker(7, "0000000000000000", null);
        assertMarker(7, "9774d56d682e549c", null);
        assertMarker(7, "0123456789abcde", null);
        assertMarker(-1, "0123456789abcdef", null);
    }

    @Test
    public void settingsScreensOpen() {
        assertEquals(true, ok(SYSTEM, "openAppSettings", null));
        assertDetails(started());
        // Without a vendor screen it replies false yet still opens the app details page.
        assertEquals(false, ok(SYSTEM, "openAutoStartSettings", null));
        assertDetails(started());
        addScreens(ASUS, VIVO);
        assertEquals(true, ok(SYSTEM, "openAutoStartSettings", null));
        // The first vendor screen is chosen although it was registered second, so the app's own
        // lookup order decides.
        assertEquals(VIVO, started().getComponent());
        assertEquals(true, ok(SYSTEM, "openBatterySettings", null));
        assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", started().getAction());
    }

    @Test
    public void autoStartPassesOverVendorScreenThatFailsToStart() {
        app = new AppHarness(Refusing.class, AppHarness.launcherIntent());
        addScreens(VIVO, ASUS);
        // When the first vendor screen throws on start, the second one opens and the reply is
        // still true.
        assertEquals(true, ok(SYSTEM, "openAutoStartSettings", null));
        assertEquals(ASUS, started().getComponent());
    }
}
