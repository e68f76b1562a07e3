package tasks;

import io.flutter.plugin.common.MethodChannel;

/**
 * Kind 9 replies success with the value to a channel result.
 */
public final class ReplySuccessTask implements Runnable {
    public final int kind;
    public final Object result;
    public final Object value;

    public ReplySuccessTask(int kind, Object result, Object value) {
        this.kind = kind;
        this.result = result;
        this.value = value;
    }

    @Override
    public final void run() {
        ((MethodChannel.Result) this.result).success(this.value);
    }
}
