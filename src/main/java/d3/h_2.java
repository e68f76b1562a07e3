package d3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * This holds a suspend call's state across suspension; result receives the resumed result.
 */
public final class h_2 extends ContinuationImpl {
    public Object result;
    public int label;
    public Object m;
    public FlowCollector n;
    public final i_2 owner;

    public h_2(i_2 owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call so the callee reuses this continuation.
        label |= 0x80000000;
        // The owner is re-entered with a null argument; the state travels in this object.
        return owner.i(null, this);
    }
}
