package d3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * This holds a suspend call's state; j keeps a throwable and k the resumed result.
 */
public final class g_2 extends ContinuationImpl {
    public Throwable j;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call so the callee reuses this continuation.
        label |= 0x80000000;
        // The static function is re-entered with null arguments; the state travels here.
        return q_2.a(null, null, null, this);
    }

    public g_2(Continuation completion) {
        super(completion);
    }
}
