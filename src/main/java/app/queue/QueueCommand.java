package app.queue;

import android.database.sqlite.SQLiteDatabase;

import app.notification.bridge.NotificationQueue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Transaction action: quarantines a capture that failed validation.
 */
public final class QueueCommand implements Function1 {
    public final String payload;

    public QueueCommand(String payload) {
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        NotificationQueue.quarantine((SQLiteDatabase) obj, this.payload, "invalid_capture");
        return Unit.INSTANCE;
    }
}
