package com.aldero.app;

import android.app.Notification;
import android.app.NotificationManager;

import app.notification.bridge.NotificationQueue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The start: launches MainActivity from the launcher under Robolectric, then plays the Dart side's part from the
 * file named by -Dcalls: "call CHANNEL METHOD {json}" or "notify PACKAGE TITLE TEXT", printing each reply and each
 * notification the app posts. Run with: mvn -q test -Dtest=AppStart -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void run() throws Exception {
        AppHarness app = new AppHarness(MainActivity.class, AppHarness.launcherIntent());
        NotificationManager manager = app.activity.getSystemService(NotificationManager.class);
        Set<Notification> shown = new HashSet<>();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            String[] part = line.trim().split("\\s+", 4);
            if (part[0].equals("call")) {
                Object arguments = part.length > 3 ? NotificationQueue.toPlain(new JSONObject(part[3])) : null;
                System.out.println(part[2] + " -> " + app.call(part[1], part[2], arguments));
            } else if (part[0].equals("notify")) {
                app.post(part[1], part[2], part.length > 3 ? part[3] : "", System.currentTimeMillis());
                System.out.println("posted by " + part[1]);
            }
            for (Notification n : Shadows.shadowOf(manager).getAllNotifications()) {
                if (shown.add(n)) {
                    System.out.println("  notification [" + n.getChannelId() + "] " + n.extras.get(Notification.EXTRA_TITLE)
                            + ": " + n.extras.get(Notification.EXTRA_TEXT));
                }
            }
        }
    }
}
