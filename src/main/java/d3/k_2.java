package d3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * This holds a suspend call's state across suspension; l receives the resumed result.
 */
public final class k_2 extends ContinuationImpl {
    public B2.r_2 j;
    public Object k;
    public Object l;
    public int n;
    public final B2.r_2 m;

    public k_2(B2.r_2 owner, Continuation completion) {
        super(completion);
        m = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.l = result;
        // Sign bit marks a resumed call so the callee reuses this continuation.
        n |= 0x80000000;
        // The owner is re-entered with a null argument; the state travels in this object.
        return m.c(null, this);
    }
}
