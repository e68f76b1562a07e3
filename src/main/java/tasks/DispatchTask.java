package tasks;

import kotlin.jvm.functions.Function0;

import io.flutter.plugin.common.MethodChannel;

/**
 * Kind 5 replies the candidate queue error to a channel result. Other kinds (6) run a task, such as
 * a BackgroundTask on the queue executor.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (this.kind == 5) {
            ((MethodChannel.Result) this.target).error("candidate_queue_failed", "通知记录处理失败", null);
        } else {
            ((Function0) this.target).invoke();
        }
    }
}
