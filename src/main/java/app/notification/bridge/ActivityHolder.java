/*
 * Pairs a fixed Activity with a mutable MethodChannel.Result slot for a pending platform reply.
 */
package app.notification.bridge;

import android.app.Activity;

import io.flutter.plugin.common.MethodChannel;

public final class ActivityHolder {
    public final Activity activity;
    public MethodChannel.Result result;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }

}
