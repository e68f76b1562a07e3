// Stand-in for the log transport's event (its builder and its details builder) and, under the same short name, a kotlinx-coroutines suspend function i whose frames are d3.j_2 and d3.l_2.
package E0;

import d3.j_2;
import d3.l_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class d_2 {
    public Object builder;
    public Object detailsBuilder;

    /** Handed its resumed frame (sign bit set), returns the frame's result; called afresh, makes a frame and suspends. */
    public Object i(Object value, Continuation completion) {
        if (completion instanceof j_2 frame && (frame.label & Integer.MIN_VALUE) != 0) {
            frame.label -= Integer.MIN_VALUE;
            return frame.result;
        }
        if (completion instanceof l_2 frame && (frame.label & Integer.MIN_VALUE) != 0) {
            frame.label -= Integer.MIN_VALUE;
            return frame.result;
        }
        new j_2(this, completion);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
