package app.notification.bridge;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.aldero.app.MainActivity;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Acknowledges the pending rows with the given uuids in one queue transaction, so peek and
 * drain no longer return them. Returns the number of rows acknowledged.
 */
public final class CandidateAcknowledger implements Function0 {
    public final MainActivity activity;
    public final List uuids;

    public CandidateAcknowledger(MainActivity activity, List uuids) {
        this.activity = activity;
        this.uuids = uuids;
    }

    @Override
    public final Object invoke() {
        return NotificationQueue.runInTransaction(this.activity.getApplicationContext(), obj -> {
            SQLiteStatement statement = ((SQLiteDatabase) obj).compileStatement("UPDATE queue SET acked=1 WHERE acked=0 AND uuid=?");
            try {
                int count = 0;
                for (Object uuid : this.uuids) {
                    statement.bindString(1, (String) uuid);
                    count += statement.executeUpdateDelete();
                }
                return Integer.valueOf(count);
            } finally {
                statement.close();
            }
        });
    }
}
