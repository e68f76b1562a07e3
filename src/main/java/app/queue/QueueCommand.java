package app.queue;

import android.database.sqlite.SQLiteDatabase;

import app.notification.bridge.NotificationQueue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Transaction action: kind 2 quarantines a capture that failed validation.
 */
public final class QueueCommand implements Function1 {
    public final int kind;
    public final String payload;

    public QueueCommand(int kind, String payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        NotificationQueue.quarantine((SQLiteDatabase) obj, this.payload, "invalid_capture");
        return Unit.INSTANCE;
    }
}
