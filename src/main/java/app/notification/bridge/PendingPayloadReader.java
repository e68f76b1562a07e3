/*
 * Reads up to limit valid pending captures from the queue, oldest id first, as plain maps, and
 * takes bad payloads out of the pending set. It is a function on a SQLiteDatabase, so it can be
 * passed to NotificationQueue.runInTransaction. There the quarantine inserts and acked updates
 * commit together with the read.
 */
package app.notification.bridge;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;

public final class PendingPayloadReader implements Function1 {
    public final int limit;

    public PendingPayloadReader(int limit) {
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        int limit = this.limit;
        if (limit <= 0) {
            return CollectionsKt.emptyList();
        }
        ArrayList payloads = new ArrayList();
        ArrayList badPayloads = new ArrayList();
        Cursor cursor = database.rawQuery("SELECT payload FROM queue WHERE acked=0 AND payload IS NOT NULL ORDER BY id ASC", null);
        try {
            // Example: limit 2 with rows [valid, bad, valid, valid] returns the first two valid
            // rows, quarantines the bad one and leaves the fourth pending. Bad rows after the
            // limit is reached are not examined.
            while (cursor.moveToNext() && payloads.size() < limit) {
                if (!cursor.isNull(0)) {
                    String string = cursor.getString(0);
                    JSONObject payload = null;
                    try {
                        payload = new JSONObject(string);
                    } catch (Exception e) {
                        // Unparseable payloads are handled as bad payloads below.
                    }
                    if (payload == null || !NotificationQueue.isValidCapture(payload)) {
                        badPayloads.add(string);
                    } else {
                        payloads.add(NotificationQueue.toMap(payload));
                    }
                }
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(cursor, th);
            }
        }
        cursor.close();
        // Updates run after the cursor is closed. Setting acked to 2 removes a payload from the
        // pending query, and every pending row with the same payload text is marked.
        Iterator iterator = badPayloads.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            String badPayload = (String) next;
            NotificationQueue.quarantine(database, badPayload, "bad_payload");
            database.execSQL("UPDATE queue SET acked=2 WHERE acked=0 AND payload=?", new Object[]{badPayload});
        }
        return payloads;
    }
}
