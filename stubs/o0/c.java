// Stand-in for the log transport's Priority.
package o0;

public enum c {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
