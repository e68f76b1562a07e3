// Stand-in for a kotlinx-coroutines internal type (V2.o_2): only a field type of the d3 coroutine frames.
package V2;

public final class o_2 {
}
