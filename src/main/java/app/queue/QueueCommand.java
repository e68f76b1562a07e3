package app.queue;

import android.database.sqlite.SQLiteDatabase;

import app.notification.bridge.NotificationQueue;

/**
 * Transaction action: kind 2 quarantines a capture that failed validation.
 */
public final class QueueCommand implements U2.l_2 {
    public final int kind;
    public final String payload;

    public QueueCommand(int kind, String payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object g(Object obj) {
        NotificationQueue.quarantine2((SQLiteDatabase) obj, this.payload, "invalid_capture");
        return J2.i_2.a;
    }
}
