// Stand-in for kotlin.jvm.functions.Function0 under its short generated name: a function of no argument.
package U2;

public interface a_2 {
    Object a();
}
