package app.notification.bridge;

import android.content.BroadcastReceiver;

/**
 * This is abstract with no members; concrete subclasses implement BroadcastReceiver's onReceive.
 */
public abstract class NotificationReceiver extends BroadcastReceiver {
}
