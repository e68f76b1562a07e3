// Stand-in for a kotlinx-coroutines suspend function (d3.p_2.i) whose frame is d3.o_2.
package d3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class p_2 {
    /** Handed its resumed frame (sign bit set), returns the frame's result; called afresh, makes a frame and suspends. */
    public Object i(Object value, Continuation completion) {
        if (completion instanceof o_2 frame && (frame.label & Integer.MIN_VALUE) != 0) {
            frame.label -= Integer.MIN_VALUE;
            return frame.result;
        }
        new o_2(this, completion);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
