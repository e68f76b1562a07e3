// Stand-in for kotlinx-coroutines flow suspend functions (d3.q_2.a, b, c) whose frames are d3.g_2, d3.f and d3.n_2.
package d3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.FlowCollector;

public final class q_2 {
    // Each: handed its resumed frame (sign bit set), returns the frame's result; called afresh, makes a frame and suspends.

    public static Object a(Object flow, Object collector, Object action, Continuation completion) {
        if (completion instanceof g_2 frame && (frame.label & Integer.MIN_VALUE) != 0) {
            frame.label -= Integer.MIN_VALUE;
            return frame.result;
        }
        new g_2(completion);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    public static Object b(FlowCollector collector, ReceiveChannel channel, boolean consume, Continuation completion) {
        if (completion instanceof f frame && (frame.label & Integer.MIN_VALUE) != 0) {
            frame.label -= Integer.MIN_VALUE;
            return frame.result;
        }
        new f(completion);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    public static Object c(Object value, Continuation completion) {
        if (completion instanceof n_2 frame && (frame.label & Integer.MIN_VALUE) != 0) {
            frame.label -= Integer.MIN_VALUE;
            return frame.result;
        }
        new n_2(completion);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
