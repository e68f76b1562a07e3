package app.notification.bridge;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import format.HexPadding;

import kotlin.jvm.functions.Function1;

/**
 * Kind 1 turns a byte into two lowercase hex digits. Kind 2 is a queue transaction action that
 * counts the quarantine rows.
 */
public final class HexOrQuarantineCount implements Function1 {
    public final int kind;

    public HexOrQuarantineCount(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        if (this.kind == 1) {
            return new HexPadding().invoke(obj);
        }
        return Integer.valueOf((int) DatabaseUtils.longForQuery((SQLiteDatabase) obj, "SELECT COUNT(*) FROM quarantine", null));
    }
}
