// Stand-in for a kotlinx-coroutines suspend function (d3.c.a) whose frame is d3.b_2.
package d3;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class c {
    /** Handed its resumed frame (sign bit set), returns the frame's result; called afresh, makes a frame and suspends. */
    public Object a(Object value, ContinuationImpl completion) {
        if (completion instanceof b_2 frame && (frame.label & Integer.MIN_VALUE) != 0) {
            frame.label -= Integer.MIN_VALUE;
            return frame.result;
        }
        new b_2(this, completion);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
