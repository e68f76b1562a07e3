// Stand-in for the Flutter share plugin's object: its application context and current activity (null when none).
package E2;

import android.app.Activity;
import android.content.Context;

public final class e_2 {
    public Context context;
    public Activity activity;

    public e_2(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }
}
