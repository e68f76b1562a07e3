// Stand-in for AndroidX ResourceManagerInternal: the shared instance b() whose c(context, id) looks up a drawable.
package j;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class p0_2 {
    private static final p0_2 INSTANCE = new p0_2();

    public static p0_2 b() {
        return INSTANCE;
    }

    public Drawable c(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
