package d3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * This holds a suspend call's state across suspension; k receives the resumed result.
 */
public final class b_2 extends ContinuationImpl {
    public c3.q_2 j;
    public Object k;
    public int m;
    public final c l;

    public b_2(c owner, ContinuationImpl completion) {
        super(completion);
        l = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.k = result;
        // Sign bit marks a resumed call so the callee reuses this continuation.
        m |= 0x80000000;
        // The owner is re-entered with a null argument; the state travels here.
        return l.a(null, this);
    }
}
