// Stand-in for a kotlinx-coroutines internal type (e3.l_2): only a field type of the d3 coroutine frames.
package e3;

public final class l_2 {
}
