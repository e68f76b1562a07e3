package app.queue;

import android.database.sqlite.SQLiteDatabase;

import app.notification.bridge.NotificationQueue;

import kotlin.jvm.functions.Function1;

/**
 * Transaction action: enqueues a valid capture as a pending row. Returns FALSE when the uuid
 * or fingerprint is already in the queue, in any acked state.
 */
public final class QueueOperation implements Function1 {
    public final String uuid;
    public final String fingerprint;
    public final String payload;

    public QueueOperation(String uuid, String fingerprint, String payload) {
        this.uuid = uuid;
        this.fingerprint = fingerprint;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        if (!NotificationQueue.findQueued(database, this.uuid, this.fingerprint).isEmpty()) {
            return Boolean.FALSE;
        }
        database.execSQL("INSERT INTO queue(uuid, fingerprint, payload, acked) VALUES(?,?,?,0)", new Object[]{this.uuid, this.fingerprint, this.payload});
        return Boolean.TRUE;
    }
}
