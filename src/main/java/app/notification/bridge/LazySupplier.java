/*
 * Function0 whose result depends on kind. Kind 0 wraps the MainActivity source in a new
 * ActivityHolder. Kind 1 runs HexOrQuarantineCount(2) inside NotificationQueue.runInTransaction on
 * the application context and unboxes the returned Number to an int. Any other kind builds a
 * share-provider authority string from an E2.e_2 source. Each branch casts source, so it must
 * match the kind.
 */
package app.notification.bridge;

import android.app.Activity;
import android.content.Context;

import com.aldero.app.MainActivity;

import kotlin.jvm.functions.Function0;

public final class LazySupplier implements Function0 {
    public final int kind;
    public final Object source;

    public LazySupplier(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Activity activity = (MainActivity) this.source;
                return new ActivityHolder(activity);
            case 1:
                Context context = (MainActivity) this.source;
                Context applicationContext = context.getApplicationContext();
                return ((Number) NotificationQueue.runInTransaction(applicationContext, new HexOrQuarantineCount(2))).intValue();
            default:
                // Share provider authority, taken from the activity when present, else from the context
                E2.e_2 share = (E2.e_2) this.source;
                Context shareActivity = share.activity;
                return (shareActivity == null ? share.context : shareActivity).getPackageName() + ".flutter.share_provider";
        }
    }
}
