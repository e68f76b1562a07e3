// Stand-in for kotlin.jvm.functions.Function1 under its short generated name: a function of one argument.
package U2;

public interface l_2 {
    Object g(Object obj);
}
