package app.notification.bridge;

import com.aldero.app.MainActivity;

import java.util.function.Consumer;

/**
 * Receives the tile request's integer outcome and discards it.
 */
public final class IgnoringIntegerConsumer implements Consumer {

    @Override
    public final void accept(Object _result) {
        Integer num = (Integer) _result;
        int flag = MainActivity.FLAG_NONE;
    }
}
