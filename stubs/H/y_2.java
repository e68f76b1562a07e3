// Stand-in for a kotlinx-coroutines internal type (H.y_2): only a field type of the d3 coroutine frames.
package H;

public final class y_2 {
}
