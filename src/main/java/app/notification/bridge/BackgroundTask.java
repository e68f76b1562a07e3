/*
 * Runs one of two jobs as a Kotlin Function0, chosen by kind. Kind 0 saves a captured notification
 * payload through NotificationQueue.enqueue with retries, then posts a local notification about
 * the outcome. Any other kind runs a supplied Function0 and hands its value, or a failure, to a
 * MethodChannel.Result on the activity's UI thread. Each branch casts source, input and callback
 * to its own types, so callers must pass objects that match the kind.
 */
package app.notification.bridge;

import app.widget.NotificationHelper;

import android.app.Activity;
import android.content.Context;

import com.aldero.app.MainActivity;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import io.flutter.plugin.common.MethodChannel;

public final class BackgroundTask implements Function0 {
    public final int kind;
    public final Object source;
    public final Object input;
    public final Object callback;

    public BackgroundTask(Object source, Object input, Object callback, int kind) {
        this.kind = kind;
        this.source = source;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    Context context = (Context) this.source;
                    JSONObject payload = (JSONObject) this.input;
                    ParsedNotification parsedNotification = (ParsedNotification) this.callback;
                    Boolean saved = null;
                    int attempt = 0;
                    // Up to three attempts, with a short back-off between them
                    while (true) {
                        if (attempt >= 3) {
                            break;
                        }
                        try {
                            saved = NotificationQueue.enqueue(context, payload);
                            break;
                        } catch (Exception e) {
                            // Attempts 0 and 1 sleep 100 ms and then 200 ms after failing, and the
                            // third failure sleeps no more and leaves saved null. An
                            // InterruptedException from sleep is raised inside the catch block, so
                            // it escapes to the outer catch.
                            if (attempt < 2) {
                                Thread.sleep((attempt + 1) * 100L);
                            }
                            attempt++;
                        }
                    }
                    Unit unit = Unit.INSTANCE;
                    // A null saved means all three attempts threw, so notification 1002 is shown
                    // instead; a FALSE result shows nothing.
                    if (saved == null) {
                        NotificationHelper.show(context, "auto_bookkeeping", 1002, "通知未能保存", "请根据原通知手动核对记账");
                        return unit;
                    }
                    if (saved.equals(Boolean.TRUE)) {
                        // A refund takes precedence over direction, and any direction other than
                        // "income" gets the same label. The amount has two decimals, so 12.5
                        // prints as 12.50.
                        String kindLabel = parsedNotification.isRefund ? "退款" : parsedNotification.direction.equals("income") ? "收入" : "支出";
                        NotificationHelper.show(context, "auto_bookkeeping", 1001, "识别到一笔待确认流水", parsedNotification.sourceName + " · " + kindLabel + " ¥" + String.format("%.2f", parsedNotification.amount) + "，点击核对后记账");
                    }
                    return unit;
                default:
                    Function0 task = (Function0) this.source;
                    Activity activity = (MainActivity) this.input;
                    MethodChannel.Result result = (MethodChannel.Result) this.callback;
                    try {
                        Object value = task.invoke();
                        activity.runOnUiThread(new tasks.ReplySuccessTask(result, value));
                    } catch (Exception e) {
                        activity.runOnUiThread(new tasks.DispatchTask(5, result));
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as from Thread.sleep) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
