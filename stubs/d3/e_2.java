// Stand-in for kotlinx-coroutines' FlowCollector: c(value, completion) emits a value.
package d3;

import kotlin.coroutines.Continuation;

public interface e_2 {
    Object c(Object value, Continuation completion);
}
