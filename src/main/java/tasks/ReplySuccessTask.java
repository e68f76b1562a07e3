package tasks;

import io.flutter.plugin.common.MethodChannel;

/**
 * Replies success with the value to a channel result.
 */
public final class ReplySuccessTask implements Runnable {
    public final Object result;
    public final Object value;

    public ReplySuccessTask(Object result, Object value) {
        this.result = result;
        this.value = value;
    }

    @Override
    public final void run() {
        ((MethodChannel.Result) this.result).success(this.value);
    }
}
