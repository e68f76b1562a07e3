package d3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * This holds a suspend call's state across suspension; result receives the resumed result.
 */
public final class f extends ContinuationImpl {
    public FlowCollector j;
    public ReceiveChannel k;
    public ChannelIterator l;
    public boolean m;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call so the callee reuses this continuation.
        label |= 0x80000000;
        // The static function is re-entered with null arguments; the state travels here.
        return q_2.b(null, null, false, this);
    }

    public f(Continuation completion) {
        super(completion);
    }
}
