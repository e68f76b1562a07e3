package d3;

import a3.O_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * This holds a suspend call's state across suspension; o receives the resumed result.
 */
public final class o_2 extends ContinuationImpl {
    public p_2 j;
    public e_2 k;
    public r_2 l;
    public O_2 m;
    public Object n;
    public Object o;
    public int q;
    public final p_2 p;

    public o_2(p_2 owner, Continuation completion) {
        super(completion);
        p = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        o = result;
        // Sign bit marks a resumed call so the callee reuses this continuation.
        q |= 0x80000000;
        // The re-entered call's return value is discarded. This frame always reports suspension,
        // so it never completes by returning here.
        p.i(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
