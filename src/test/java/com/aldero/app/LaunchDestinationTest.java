package com.aldero.app;

import static com.aldero.app.AppHarness.NOTIFICATIONS;
import static com.aldero.app.AppHarness.WIDGET;
import static com.aldero.app.AppHarness.launcherIntent;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchDestinationTest {
    private static Intent view(String route) { return new Intent(Intent.ACTION_VIEW, Uri.parse("aldero://" + route)); }

    private static AppHarness start(Intent i) { return new AppHarness(MainActivity.class, i); }

    /**
     * Passes null arguments and keeps only the reply value, not its outcome.
     */
    private static Object w(AppHarness app, String m) { return app.call(WIDGET, m, null).value; }

    private static Object n(AppHarness app, String m) { return app.call(NOTIFICATIONS, m, null).value; }

    /**
     * MainActivity must hand this intent to QuickEntryActivity and finish itself. A second harness
     * then runs QuickEntryActivity on the forwarded intent so its consume methods can be read. If
     * nothing was forwarded, the started intent is null and the test fails here.
     */
    private static AppHarness quickEntry(Intent intent) {
        AppHarness main = start(intent);
        Intent started = shadowOf(main.activity).getNextStartedActivity();
        assertEquals(QuickEntryActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(main.activity.isFinishing());
        return new AppHarness(QuickEntryActivity.class, started);
    }

    @Test
    public void eachLaunchIntentReportsItsDestination() {
        // Each line starts a fresh harness, so a value consumed on one line cannot hide the value
        // on the next.
        assertEquals("home", w(start(launcherIntent()), "consumeLaunchDestination"));
        assertEquals("ai", w(start(view("ai-bookkeeping")), "consumeLaunchDestination"));
        assertEquals(true, w(start(view("ai-bookkeeping")), "consumeOpenAi"));
        assertEquals(true, n(start(new Intent().putExtra("open_pending_bookkeeping", true)), "consumeOpenPending"));
        assertEquals("manual", w(quickEntry(view("manual-bookkeeping")), "consumeLaunchDestination"));
        assertEquals(true, n(quickEntry(new Intent().putExtra("open_quick_entry", true)), "consumeOpenQuickEntry"));
    }

    @Test
    public void destinationsAreReportedOnceAndNewIntentsRecomputeThem() {
        // One launcher intent carries the AI link data and the pending extra. The destination
        // still comes out as "home", but the AI and pending flags are each raised.
        Intent all = launcherIntent().setData(Uri.parse("aldero://ai-bookkeeping"))
                .putExtra("open_pending_bookkeeping", true);
        AppHarness app = start(all);
        assertEquals(true, w(app, "consumeOpenAi"));
        // A second read returns false, so each flag clears when it is read.
        assertEquals(false, w(app, "consumeOpenAi"));
        assertEquals("home", w(app, "consumeLaunchDestination"));
        // After "home" has been consumed, the destination reads as null rather than being reported
        // again.
        assertNull(w(app, "consumeLaunchDestination"));
        assertEquals(true, n(app, "consumeOpenPending"));
        assertEquals(false, n(app, "consumeOpenPending"));

        AppHarness q = new AppHarness(QuickEntryActivity.class, view("manual-bookkeeping"));
        assertEquals("manual", w(q, "consumeLaunchDestination"));
        // The manual link alone does not raise the quick-entry flag; only the open_quick_entry
        // extra, delivered through newIntent below, does.
        assertEquals(false, n(q, "consumeOpenQuickEntry"));
        q.controller.newIntent(new Intent().putExtra("open_quick_entry", true));
        assertEquals(true, n(q, "consumeOpenQuickEntry"));
        assertEquals(false, n(q, "consumeOpenQuickEntry"));

        AppHarness m = start(launcherIntent());
        m.controller.newIntent(new Intent().putExtra("open_pending_bookkeeping", true));
        // The "home" from the first intent was never read, yet it is gone, because the new intent
        // recomputed the destination and this intent has none.
        assertNull(w(m, "consumeLaunchDestination"));
        m.controller.newIntent(view("ai-bookkeeping"));
        // The pending flag set by the previous intent was never read, and the AI link that
        // followed replaced it with false.
        assertEquals(false, n(m, "consumeOpenPending"));
        assertEquals("ai", w(m, "consumeLaunchDestination"));
        m.controller.newIntent(view("manual-bookkeeping"));
        Intent started = shadowOf(m.activity).getNextStartedActivity();
        assertEquals(QuickEntryActivity.class.getName(), started.getComponent().getClassName());
        // A manual link that arrives through newIntent is forwarded to QuickEntryActivity as well,
        // and it leaves the quick-entry flag false on MainActivity.
        assertEquals(false, n(m, "consumeOpenQuickEntry"));
    }

    @Test
    public void shortcutsOpenTheirDestinations() throws Exception {
        AppHarness app = start(launcherIntent());
        // The dynamic shortcuts are expected to exist once MainActivity has started, and there
        // must be exactly two.
        List<ShortcutInfo> all = app.activity.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        // Each row holds the shortcut id, the destination it must report, and the class its intent
        // must target.
        String[][] expect = {{"manual-bookkeeping", "manual", QuickEntryActivity.class.getName()},
                {"ai-bookkeeping", "ai", MainActivity.class.getName()}};
        assertEquals(2, all.size());
        for (String[] e : expect) {
            Intent i = all.stream().filter(x -> x.getId().equals(e[0])).findFirst().get().getIntent();
            assertEquals(e[2], i.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends MainActivity> type = (Class<? extends MainActivity>) Class.forName(e[2]);
            assertEquals(e[1], w(new AppHarness(type, i), "consumeLaunchDestination"));
        }
    }

    // pickDocument, the picker answers, then wait for the reader thread
    private static AppHarness.Reply pick(AppHarness app, int code, Intent data, String text) {
        AppHarness.Reply r = app.call(NOTIFICATIONS, "pickDocument", null);
        // The outcome is still null because the reply stays pending until the picker result comes
        // back.
        assertNull(r.outcome);
        Intent picker = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // A stream is registered only when text is given; a URI without one is left unreadable.
        if (text != null) shadowOf(app.activity.getContentResolver()).registerInputStream(data.getData(),
                new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        shadowOf(app.activity).receiveResult(picker, code, data);
        // Polls for up to ten seconds, idling the main looper so work posted from the reader
        // thread can run. On timeout it returns the reply unchanged and the caller's assertion
        // fails.
        long end = System.nanoTime() + 10_000_000_000L;
        while (r.outcome == null && System.nanoTime() < end) {
            Thread.yield();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return r;
    }

    private static Intent doc(String uri) { return new Intent().setData(Uri.parse(uri)); }

    @Test
    public void pickedDocumentTextReachesTheCall() {
        AppHarness app = start(launcherIntent());
        AppHarness.Reply r = pick(app, Activity.RESULT_OK, doc("content://docs/1"), "午餐 ¥32");
        assertEquals("success", r.outcome);
        assertEquals("午餐 ¥32", r.value);
        // A cancelled result delivered after the reply has completed must not overwrite the text
        // already returned.
        app.activity.onActivityResult(14828, Activity.RESULT_CANCELED, null);
        assertEquals("午餐 ¥32", r.value);
    }

    @Test
    public void cancelNoUriOtherSchemeOrUnreadableDocument() {
        AppHarness app = start(launcherIntent());
        // The cases are a cancelled pick, null result data, data without a URI, and a file: URI.
        // Each must succeed with a null value.
        Intent[] nulls = {doc("content://docs/2"), null, new Intent(), doc("file:///sdcard/a.txt")};
        for (int i = 0; i < nulls.length; i++) {
            AppHarness.Reply r = pick(app, i == 0 ? Activity.RESULT_CANCELED : Activity.RESULT_OK, nulls[i], null);
            assertEquals("success", r.outcome);
            assertNull(r.value);
        }
        // A content URI with no registered stream fails to read and gives an error outcome, not a
        // null success.
        assertEquals("error", pick(app, Activity.RESULT_OK, doc("content://docs/missing"), null).outcome);
    }
}
