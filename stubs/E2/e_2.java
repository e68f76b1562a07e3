// Stand-in for the Flutter share plugin's object: its application context g and current activity h (null when none).
package E2;

import android.app.Activity;
import android.content.Context;

public final class e_2 {
    public Context g;
    public Activity h;

    public e_2(Context g, Activity h) {
        this.g = g;
        this.h = h;
    }
}
