// Stand-in for kotlin.SynchronizedLazyImpl (kotlin.lazy): a value made once, under a lock, on first use.
package J2;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class f {
    private final Lazy<Object> value;

    public f(U2.a_2 initializer) {
        value = LazyKt.lazy(initializer::a);
    }

    public Object a() {
        return value.getValue();
    }
}
