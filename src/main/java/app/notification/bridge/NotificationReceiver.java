package app.notification.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.widget.NotificationHelper;

/**
 * Receives a repayment reminder alarm and posts its notification on the repayment_reminders
 * channel, with the id and body the alarm's intent carries.
 */
public final class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationHelper.show(context, "repayment_reminders", intent.getIntExtra("notification_id", 3100), "还款提醒", intent.getStringExtra("body"));
    }
}
