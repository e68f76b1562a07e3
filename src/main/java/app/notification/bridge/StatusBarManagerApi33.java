package app.notification.bridge;

import android.app.StatusBarManager;
import android.content.ComponentName;
import android.graphics.drawable.Icon;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * API outline for StatusBarManager calls that exist only from API 33.
 */
public final class StatusBarManagerApi33 {
    /** The tile's label, the same text as @string/quick_entry_tile_label. */
    public static final String TILE_LABEL = "记一笔";

    private StatusBarManagerApi33() {
    }

    /** Asks the system to add the quick-settings tile; the callback gets the outcome code. */
    public static void requestAddTileService(StatusBarManager statusBarManager, ComponentName component, Icon icon, Executor executor, Consumer callback) {
        statusBarManager.requestAddTileService(component, TILE_LABEL, icon, executor, (Consumer<Integer>) callback);
    }
}
