package d3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.junit.Test;

public class CoroutineFramesTest {

    /** The caller's completion: records what it is resumed with. */
    static final class Caller implements Continuation<Object> {
        Object result;

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            this.result = result;
        }
    }

    @Test
    public void resumedFramesCompleteTheirCallersThroughTheirOwners() {
        // Each frame is the completion of the next: resuming the innermost hands the value up
        // through every frame's owner; an owner that failed to return it would stop the chain.
        Caller caller = new Caller();
        E0.d_2 event = new E0.d_2();
        ContinuationImpl frame = new a_2(new A2.q_2(), caller);
        frame = new b_2(new c(), frame);
        frame = new f(frame);
        frame = new g_2(frame);
        frame = new h_2(new i_2(), frame);
        frame = new j_2(event, frame);
        frame = new k_2(new B2.r_2(), frame);
        frame = new l_2(event, frame);
        frame = new m(new B2.n_2(), frame);
        frame = new n_2(frame);
        frame.resumeWith("done");
        assertEquals("done", caller.result);

        // o_2 always reports suspension: its owner takes the result, the caller is not completed.
        Caller waiting = new Caller();
        o_2 suspended = new o_2(new p_2(), waiting);
        suspended.resumeWith("later");
        assertEquals("later", suspended.result);
        assertEquals(0, suspended.label);
        assertNull(waiting.result);

        IOException thrown = new IOException("boom");
        s_2 collector = new s_2(thrown);
        assertSame(thrown, assertThrows(IOException.class, () -> collector.emit(1, caller)));
        assertSame(thrown, assertThrows(IOException.class, () -> collector.emit(2, caller)));
    }
}
