/*
 * Consumer whose accept discards whatever value it receives.
 */
package app.notification.bridge;

import java.util.function.Consumer;

public final class IgnoringIntegerConsumer implements Consumer {

    @Override
    public final void accept(Object result) {
    }
}
