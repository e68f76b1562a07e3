package app.notification.bridge;

import android.app.Activity;

/**
 * Holds an activity together with a result that callers may set later.
 */
public final class ActivityHolder {
    public final Activity activity;
    public t2.j_2 result;

    /**
     * The activity is fixed at construction, while result starts null.
     */
    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }

}
