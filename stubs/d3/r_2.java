// Stand-in for a kotlinx-coroutines internal type (d3.r_2): only a field type of the d3 coroutine frames.
package d3;

public final class r_2 {
}
