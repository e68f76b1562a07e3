// Stand-in for a kotlinx-coroutines internal type (a3.O_2): only a field type of the d3 coroutine frames.
package a3;

public final class O_2 {
}
