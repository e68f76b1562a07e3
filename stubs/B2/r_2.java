// Stand-in for a kotlinx-coroutines suspend function (B2.r_2.c) whose frame is d3.k_2.
package B2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class r_2 {
    /** Handed its resumed frame (sign bit set), returns the frame's result; called afresh, makes a frame and suspends. */
    public Object c(Object value, Continuation completion) {
        if (completion instanceof d3.k_2 frame && (frame.label & Integer.MIN_VALUE) != 0) {
            frame.label -= Integer.MIN_VALUE;
            return frame.result;
        }
        new d3.k_2(this, completion);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
