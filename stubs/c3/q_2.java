// Stand-in for a kotlinx-coroutines channel type (c3.q_2): only a field type of the d3 coroutine frames.
package c3;

public final class q_2 {
}
