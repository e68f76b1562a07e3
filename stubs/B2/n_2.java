// Stand-in for a kotlinx-coroutines suspend function (B2.n_2.c) whose frame is d3.m.
package B2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class n_2 {
    /** Handed its resumed frame (sign bit set), returns the frame's result; called afresh, makes a frame and suspends. */
    public Object c(Object value, Continuation completion) {
        if (completion instanceof d3.m frame && (frame.label & Integer.MIN_VALUE) != 0) {
            frame.label -= Integer.MIN_VALUE;
            return frame.result;
        }
        new d3.m(this, completion);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
