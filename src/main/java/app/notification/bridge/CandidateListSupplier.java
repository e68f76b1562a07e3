/*
 * Function0 that runs a PendingPayloadReader bounded by limit inside
 * NotificationQueue.runInTransaction on the application context and returns its result; the
 * handler runs it as the source of a BackgroundTask.
 */
package app.notification.bridge;

import android.content.Context;

import com.aldero.app.MainActivity;

import kotlin.jvm.functions.Function0;

public final class CandidateListSupplier implements Function0 {
    public final MainActivity activity;
    public final int limit;

    public CandidateListSupplier(MainActivity mainActivity, int limit) {
        this.activity = mainActivity;
        this.limit = limit;
    }


    @Override
    public final Object invoke() {
        Context applicationContext = this.activity.getApplicationContext();
        return NotificationQueue.runInTransaction(applicationContext, new PendingPayloadReader(this.limit));
    }
}
