package d3;

import H.y_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * This holds a suspend call's state across suspension; result receives the resumed result.
 */
public final class n_2 extends ContinuationImpl {
    public V2.o_2 j;
    public y_2 k;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call so the callee reuses this continuation.
        label |= 0x80000000;
        // The static function is re-entered with a null argument; the state travels here.
        return q_2.c(null, this);
    }

    public n_2(Continuation completion) {
        super(completion);
    }
}
