package app.notification.bridge;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

/**
 * API outline for AppWidgetManager calls that exist only from API 26.
 */
public final class AppWidgetManagerApi26 {
    private AppWidgetManagerApi26() {
    }

    /** Asks the launcher to pin the widget; true when the launcher took the request. */
    public static boolean requestPinAppWidget(AppWidgetManager manager, ComponentName provider) {
        return manager.requestPinAppWidget(provider, null, null);
    }
}
