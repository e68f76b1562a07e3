package a3;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import format.HexPadding;

/**
 * Kind 1 turns a byte into two lowercase hex digits. Kind 2 is a queue transaction action that
 * counts the quarantine rows.
 */
public final class p_2 implements U2.l_2 {
    public final int kind;

    public p_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object g(Object obj) {
        if (this.kind == 1) {
            return new HexPadding(3).g(obj);
        }
        return Integer.valueOf((int) DatabaseUtils.longForQuery((SQLiteDatabase) obj, "SELECT COUNT(*) FROM quarantine", null));
    }
}
