// Stand-in for kotlinx-coroutines' ChannelIterator (c3.b_2): only a field type of the d3 coroutine frames.
package c3;

public final class b_2 {
}
