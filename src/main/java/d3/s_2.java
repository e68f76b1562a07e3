package d3;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * emit ignores its arguments and always throws the stored throwable.
 */
public final class s_2 implements FlowCollector {
    public final Throwable exception;

    public s_2(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        try {
            throw exception;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable propagates unchanged;
        // nothing is returned.
        throw (T) thrown;
    }
}
