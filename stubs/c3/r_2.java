// Stand-in for kotlinx-coroutines' ReceiveChannel (c3.r_2): only a field type of the d3 coroutine frames.
package c3;

public final class r_2 {
}
