package d3;

import a3.O_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * This holds a suspend call's state across suspension; result receives the resumed result.
 */
public final class o_2 extends ContinuationImpl {
    public p_2 j;
    public FlowCollector k;
    public r_2 l;
    public O_2 m;
    public Object n;
    public Object result;
    public int label;
    public final p_2 owner;

    public o_2(p_2 owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call so the callee reuses this continuation.
        label |= 0x80000000;
        // The re-entered call's return value is discarded. This frame always reports suspension,
        // so it never completes by returning here.
        owner.i(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
