package com.aldero.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import app.notification.bridge.NotificationQueue;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import io.flutter.plugin.common.MethodChannel;

/** Drives the app as Android and the Dart side do: starts MainActivity, makes channel calls, posts notifications. */
public final class AppHarness {
    public static final String WIDGET = "com.aldero.app/widget";
    public static final String SYSTEM = "com.aldero.app/system";
    public static final String NOTIFICATIONS = "com.aldero.app/notifications";

    public final ActivityController<? extends MainActivity> controller;
    public final MainActivity activity;
    private BookkeepingNotificationListener listener;

    public AppHarness(Class<? extends MainActivity> type, Intent intent) {
        // The queue's database helper is static; each Robolectric test has a fresh app and files.
        NotificationQueue.queueHelper = null;
        controller = Robolectric.buildActivity(type, intent).setup();
        activity = controller.get();
    }

    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    public Reply call(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        activity.getFlutterEngine().invoke(channel, method, arguments, reply);
        settle();
        return reply;
    }

    /** Posts a notification of another app to the listener, as the system does. */
    public void post(String packageName, String title, String text, long postTime) {
        if (listener == null) listener = Robolectric.setupService(BookkeepingNotificationListener.class);
        Notification notification = new Notification.Builder(activity, "x")
                .setContentTitle(title).setContentText(text).build();
        listener.onNotificationPosted(new StatusBarNotification(packageName, packageName, 1, "tag", 10001, 0, 0,
                notification, Process.myUserHandle(), postTime));
        settle();
    }

    /** Waits for the queue executor, then runs what it posted to the main looper. */
    public static void settle() {
        try {
            NotificationQueue.executor.submit(() -> { }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static final class Reply implements MethodChannel.Result {
        public String outcome;
        public Object value;

        public void notImplemented() { outcome = "notImplemented"; }

        public void success(Object value) { outcome = "success"; this.value = value; }

        public void error(String code, String message, Object details) { outcome = "error"; value = code + ": " + message; }

        @Override
        public String toString() { return outcome == null ? "(no reply yet)" : outcome + " " + value; }
    }
}
