package C;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

/**
 * API outline for AppWidgetManager calls that exist only from API 26.
 */
public final class c {
    private c() {
    }

    /** Asks the launcher to pin the widget; true when the launcher took the request. */
    public static boolean w(AppWidgetManager manager, ComponentName provider) {
        return manager.requestPinAppWidget(provider, null, null);
    }
}
