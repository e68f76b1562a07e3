// Stand-in for the components library's Lazy: get() asks the supplier once (kotlin's lazy) and keeps the value.
package p1;

import java.util.function.Supplier;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class n_2 {
    private final Lazy<Object> value;

    public n_2(Supplier<?> supplier) {
        value = LazyKt.lazy(supplier::get);
    }

    public Object get() {
        return value.getValue();
    }
}
