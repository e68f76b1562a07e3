package d3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * This holds a suspend call's state across suspension; result receives the resumed result.
 */
public final class b_2 extends ContinuationImpl {
    public c3.q_2 j;
    public Object result;
    public int label;
    public final c owner;

    public b_2(c owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call so the callee reuses this continuation.
        label |= 0x80000000;
        // The owner is re-entered with a null argument; the state travels here.
        return owner.a(null, this);
    }
}
