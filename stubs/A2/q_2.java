// Stand-in for a kotlinx-coroutines suspend function (A2.q_2.i) whose frame is d3.a_2.
package A2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class q_2 {
    /** Handed its resumed frame (sign bit set), returns the frame's result; called afresh, makes a frame and suspends. */
    public Object i(Object value, Continuation completion) {
        if (completion instanceof d3.a_2 frame && (frame.label & Integer.MIN_VALUE) != 0) {
            frame.label -= Integer.MIN_VALUE;
            return frame.result;
        }
        new d3.a_2(this, completion);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
