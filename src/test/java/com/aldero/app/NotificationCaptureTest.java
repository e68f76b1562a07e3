/*
 * Checks the notification capture path: payment notifications from accepted packages are parsed
 * into candidates, stored in the SQLite-backed NotificationQueue, announced with a prompt
 * notification, and read back through peek, drain and acknowledge calls on the notifications
 * channel. Other tests cover deduplication, quarantine of invalid payloads, clamping of list
 * limits, the capture and listener-access settings, the parsing rules, and migration of older
 * SharedPreferences data. Each test starts a fresh MainActivity harness. Rows can also be planted
 * straight into the queue table so that checks skip the parser.
 */
package com.aldero.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;

import app.notification.bridge.NotificationQueue;
import app.notification.bridge.ParsedNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationCaptureTest {
    /**
     * Package names of the two payment apps whose posts are captured; com.example.chat serves as a
     * package that is not captured.
     */
    private static final String WX = "com.tencent.mm", ALI = "com.eg.android.AlipayGphone";
    private AppHarness app;
    /**
     * Base post time in milliseconds. parse adds 1000 before each post, so every parsed
     * notification has its own timestamp.
     */
    private long time = 1_700_000_000_000L;

    @Before
    public void start() { app = new AppHarness(MainActivity.class, AppHarness.launcherIntent()); }

    private AppHarness.Reply call(String method, Object args) { return app.call(AppHarness.NOTIFICATIONS, method, args); }

    /**
     * Capture is off until this is called with true, as captureAndAccessSettings shows.
     */
    private void capture(boolean on) { call("setAutoBookkeepingEnabled", Map.of("enabled", on)); }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String method, Integer limit) {
        // A null limit sends empty arguments so the method's default applies, which is 100 rows
        // per candidateLimitIsClampedToOneToHundred.
        AppHarness.Reply r = call(method, limit == null ? Map.of() : Map.of("limit", limit));
        assertEquals("success", r.outcome);
        return (List<Map<String, Object>>) r.value;
    }

    private List<Object> field(List<Map<String, Object>> rows, String key) {
        List<Object> out = new ArrayList<>();
        // Amounts are turned into doubles so 8 and 8.0 compare equal whatever number type the
        // reply holds.
        for (Map<String, Object> m : rows) out.add(key.equals("amount") ? ((Number) m.get(key)).doubleValue() : m.get(key));
        return out;
    }

    private List<Notification> shown() {
        return shadowOf(app.activity.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private Object quarantined() { return call("candidateQuarantineCount", null).value; }

    /**
     * Builds a candidate payload with one fixed occurred_at value. Only uuid, fingerprint and
     * amount vary between calls.
     */
    private static JSONObject payload(String uuid, String fingerprint, int amount) throws Exception {
        return new JSONObject(Map.of("uuid", uuid, "fingerprint", fingerprint, "source_package", WX,
                "direction", "expense", "amount", amount, "occurred_at", 1_700_000_000));
    }

    /**
     * Writes straight into the queue table with acked set to 0, skipping enqueue's checks, so
     * tests can plant any payload text, including malformed JSON.
     */
    private void insert(String uuid, String fingerprint, String payload) {
        NotificationQueue.runInTransaction(app.activity, db -> {
            ((SQLiteDatabase) db).execSQL("INSERT INTO queue(uuid, fingerprint, payload, acked) VALUES(?,?,?,0)",
                    new Object[]{uuid, fingerprint, payload});
            return null;
        });
    }

    /** Posts a notification; returns the one candidate it queued (then acknowledged) or null. */
    private Map<String, Object> parse(String pkg, String title, String text) {
        app.post(pkg, title, text, time += 1000);
        List<Map<String, Object>> rows = list("peekCandidates", null);
        if (rows.isEmpty()) return null;
        // A second row would mean a candidate from an earlier post is still unacknowledged or this
        // post queued two.
        assertEquals(1, rows.size());
        // Acknowledging right away leaves the queue empty, so the next parse sees only its own
        // candidate.
        call("acknowledgeCandidates", Map.of("uuids", List.of(rows.get(0).get("uuid"))));
        return rows.get(0);
    }

    private static void check(Map<String, Object> m, double amount, String direction, String merchant) {
        assertNotNull(m);
        // A delta of 0.0 demands the exact parsed amount.
        assertEquals(amount, ((Number) m.get("amount")).doubleValue(), 0.0);
        assertEquals(direction, m.get("direction"));
        assertEquals(merchant, m.get("merchant"));
    }

    @Test
    public void paymentNotificationIsQueuedAndPromptedOnce() {
        capture(true);
        app.post(WX, "微信支付", "微信支付成功，向星巴克付款 ¥32.50", time);
        // The first payment post queues one candidate and shows exactly one prompt.
        assertEquals(1, shown().size());
        Notification n = shown().get(0);
        assertEquals("auto_bookkeeping", n.getChannelId());
        assertEquals("识别到一笔待确认流水", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("微信支付 · 支出 ¥32.50，点击核对后记账", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Clears the prompts so any notification shown from here on would mean another candidate
        // was queued.
        app.activity.getSystemService(NotificationManager.class).cancelAll();
        // Neither the identical post nor the same text 60 seconds later becomes a second
        // candidate.
        app.post(WX, "微信支付", "微信支付成功，向星巴克付款 ¥32.50", time);
        app.post(WX, "微信支付", "微信支付成功，向星巴克付款 ¥32.50", time + 60_000);
        // A post from the payment package that reads as a chat message is not captured.
        app.post(WX, "张三", "周末聚餐人均¥50.00", time + 1000);
        // The same payment text from a package that is not accepted is ignored.
        app.post("com.example.chat", "微信支付", "微信支付成功，向星巴克付款 ¥32.50", time + 2000);
        capture(false);
        // With capture off, even a valid payment post queues nothing.
        app.post(ALI, "全家", "支付成功，付款¥8.00", time + 3000);
        assertTrue(shown().isEmpty());
        assertEquals(List.of(32.5), field(list("peekCandidates", null), "amount"));
    }

    @Test
    public void failedSavesPostNotSavedNotice() {
        // A directory is created at the queue database's path, so saving fails. The failure posts
        // a notice under id 1002 instead of a prompt.
        assertTrue(app.activity.getDatabasePath("notification_capture_queue.db").mkdirs());
        capture(true);
        app.post(WX, "微信支付", "微信支付成功，付款¥5.00", time);
        assertEquals(1, shown().size());
        assertEquals("通知未能保存", shadowOf(app.activity.getSystemService(NotificationManager.class))
                .getNotification(1002).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void peekDrainAndAcknowledgeCandidates() {
        capture(true);
        app.post(WX, "星巴克", "支付成功，付款¥32.50", time);
        app.post(ALI, "全家", "支付成功，付款¥8.00", time + 1000);
        List<Map<String, Object>> rows = list("peekCandidates", null);
        // Peek returns candidates in the order they were posted, with the title as merchant.
        assertEquals(List.of(32.5, 8.0), field(rows, "amount"));
        assertEquals(List.of("星巴克", "全家"), field(rows, "merchant"));
        // The fingerprint must be 64 lowercase hex characters.
        assertTrue(((String) rows.get(0).get("fingerprint")).matches("[0-9a-f]{64}"));
        Object first = rows.get(0).get("uuid"), second = rows.get(1).get("uuid");
        AppHarness.Reply ack = call("acknowledgeCandidates", Map.of("uuids", List.of(first)));
        assertEquals("success", ack.outcome);
        // The reply value is the number of candidates acknowledged.
        assertEquals(1, ack.value);
        assertEquals(List.of(second), field(list("peekCandidates", null), "uuid"));
        assertEquals(List.of(second), field(list("drainCandidates", null), "uuid"));
        // 101 ids, one more than an acknowledge call accepts.
        List<Object> tooMany = new ArrayList<>(Collections.nCopies(101, second));
        // A missing uuids key, too many ids, a blank id and a non-string id are each rejected
        // whole. The valid id in the same list stays unacknowledged, as the drain after the loop
        // shows.
        for (Object bad : new Object[]{Map.of(), Map.of("uuids", tooMany), Map.of("uuids", List.of(second, " ")),
                Map.of("uuids", List.of(second, 5))}) {
            AppHarness.Reply r = call("acknowledgeCandidates", bad);
            assertEquals("error", r.outcome);
            assertTrue(r.value.toString().startsWith("invalid_candidate_ids"));
        }
        assertEquals(List.of(second), field(list("drainCandidates", null), "uuid"));
        // Rejected acknowledge calls put nothing in quarantine.
        assertEquals(0, quarantined());
    }

    @Test
    public void candidateLimitIsClampedToOneToHundred() throws Exception {
        // Plants 101 rows, u0 to u100, with amounts 1 to 101.
        for (int i = 0; i < 101; i++) insert("u" + i, "f" + i, payload("u" + i, "f" + i, i + 1).toString());
        // A limit of 0 is raised to 1 and returns the oldest row.
        assertEquals(List.of("u0"), field(list("peekCandidates", 0), "uuid"));
        assertEquals(1, list("drainCandidates", -5).size());
        assertEquals(100, list("peekCandidates", null).size());
        // Limits above 100, and an absent limit, all return 100 rows.
        assertEquals(100, list("peekCandidates", 500).size());
        assertEquals(100, list("drainCandidates", 1000).size());
    }

    @Test
    public void captureAndAccessSettings() {
        // Capture starts disabled.
        assertEquals(false, call("isAutoBookkeepingEnabled", null).value);
        capture(true);
        assertEquals(true, call("isAutoBookkeepingEnabled", null).value);
        capture(false);
        assertEquals(false, call("isAutoBookkeepingEnabled", null).value);
        assertEquals(false, call("isNotificationAccessEnabled", null).value);
        String key = "enabled_notification_listeners";
        // Listener access counts only when this app's own listener component appears in the
        // colon-separated list, not when another app's does.
        Settings.Secure.putString(app.activity.getContentResolver(), key, "org.other/org.other.Listener");
        assertEquals(false, call("isNotificationAccessEnabled", null).value);
        Settings.Secure.putString(app.activity.getContentResolver(), key, "org.other/org.other.Listener:"
                + app.activity.getPackageName() + "/" + BookkeepingNotificationListener.class.getName());
        assertEquals(true, call("isNotificationAccessEnabled", null).value);
        assertEquals("success", call("openNotificationAccessSettings", null).outcome);
        // Opening access settings starts the notification-listener settings action.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(app.activity).getNextStartedActivity().getAction());
    }

    @Test
    public void parserRules() {
        capture(true);
        // Receipt text is income, and the merchant joins the title and the text's leading segment
        // with a space.
        check(parse(ALI, "收款到账", "李四的小店，收款到账￥88.00元"), 88.0, "income", "收款到账 李四的小店");
        // With both an item price and a paid amount present, the paid amount of 45 wins.
        check(parse(WX, "星巴克", "支付成功，商品¥50.00，实付¥45.00"), 45.0, "expense", "星巴克");
        // The refund amount of 20 is taken rather than the cumulative 50; it counts as income and
        // is marked is_refund.
        Map<String, Object> refund = parse(ALI, "美团外卖", "原支付成功的订单已退款，退款金额¥20.00，累计退款¥50.00");
        check(refund, 20.0, "income", "美团外卖");
        assertEquals(true, refund.get("is_refund"));
        // A near-identical refund text yields no candidate, so the refund rule depends on its
        // exact wording.
        assertNull(parse(ALI, "美团外卖", "支付成功的订单已退款，退款金额¥20.00"));
        // A fee alone, an amount plus a fee, and two amounts under the same label each yield no
        // candidate.
        assertNull(parse(WX, "银行", "支付成功，手续费¥2.00"));
        assertNull(parse(WX, "银行", "支付成功，金额¥100.00，手续费¥2.00"));
        assertNull(parse(WX, "超市", "付款成功，商品¥10.00，商品¥20.00"));
        // Thousands separators are accepted: 1,234.50 parses as 1234.5.
        check(parse(WX, "家电城", "支付成功，付款¥1,234.50"), 1234.5, "expense", "家电城");
        // Null fields must not make hashCode throw, and equal values must hash alike.
        ParsedNotification noNames = new ParsedNotification(null, null, 1.0, null, "f", false);
        assertEquals(noNames.hashCode(), new ParsedNotification(null, null, 1.0, null, "f", false).hashCode());
    }

    @Test
    public void invalidCapturesAndBadPayloadsAreQuarantined() throws Exception {
        JSONObject bad = payload("u-bad", "f-bad", 3).put("direction", "sideways");
        // An invalid direction makes enqueue return false, and both attempts together add only one
        // quarantine entry.
        assertFalse(NotificationQueue.enqueue(app.activity, bad));
        assertFalse(NotificationQueue.enqueue(app.activity, bad));
        assertEquals(1, quarantined());
        assertTrue(list("peekCandidates", null).isEmpty());
        // Plants a row whose payload is not valid JSON, with no checks on the way in.
        insert("u-x", "f-x", "{not json");
        assertTrue(NotificationQueue.enqueue(app.activity, payload("u-ok", "f-ok", 4)));
        // Peek with limit 1 passes over the malformed row, quarantines it and still returns u-ok.
        assertEquals(List.of("u-ok"), field(list("peekCandidates", 1), "uuid"));
        assertEquals(2, quarantined());
        assertEquals(List.of("u-ok"), field(list("peekCandidates", null), "uuid"));
        // A second peek leaves the count at 2, so a quarantined row is not counted again.
        assertEquals(2, quarantined());
    }

    @Test
    public void legacyPreferencesMigrateInFirstTransaction() throws Exception {
        SharedPreferences prefs = app.activity.getSharedPreferences("notification_capture", 0);
        // Older storage kept candidates as a JSON array and seen fingerprints separately. The
        // second array element lacks most fields.
        prefs.edit().putString("candidates", "[" + payload("legacy-1", "lfp", 9) + ",{\"fingerprint\":\"x\"}]")
                .putString("seen_fingerprints", "[\"seenfp\"]").commit();
        // The first queue access imports the valid older candidate and quarantines the incomplete
        // one.
        assertEquals(List.of("legacy-1"), field(list("peekCandidates", null), "uuid"));
        assertEquals(1, quarantined());
        assertFalse(prefs.contains("candidates"));
        assertFalse(prefs.contains("seen_fingerprints"));
        // A fingerprint imported from the older seen list still blocks new payloads, while an
        // unseen fingerprint is accepted.
        assertFalse(NotificationQueue.enqueue(app.activity, payload("new-1", "seenfp", 9)));
        assertTrue(NotificationQueue.enqueue(app.activity, payload("new-2", "otherfp", 9)));
    }
}
