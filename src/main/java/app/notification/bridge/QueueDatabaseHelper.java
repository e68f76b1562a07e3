/*
 * Creates the queue and quarantine tables on first open; runInTransaction opens the helper as
 * version 1.
 */
package app.notification.bridge;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class QueueDatabaseHelper extends SQLiteOpenHelper {
    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
        // id gives the order of pending reads, and uuid may be NULL for receipt rows. acked holds
        // 0 for pending rows, 1 for migrated receipts and 2 for bad payloads. The index matches
        // WHERE acked=0 ORDER BY id.
        db.execSQL("CREATE TABLE IF NOT EXISTS queue (id INTEGER PRIMARY KEY AUTOINCREMENT,uuid TEXT UNIQUE,fingerprint TEXT NOT NULL UNIQUE,payload TEXT,acked INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_queue_pending ON queue(acked,id)");
        db.execSQL("CREATE TABLE IF NOT EXISTS quarantine (raw_hash TEXT NOT NULL UNIQUE,raw TEXT NOT NULL,reason TEXT NOT NULL)");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public QueueDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
