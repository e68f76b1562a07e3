// Stand-in for the log transport's multi-use builder object; kind 7 is the encoder builder (h object encoders, i value encoders, j fallback).
package A2;

import java.util.HashMap;

public final class u_2 {
    public final int g;
    public Object h;
    public Object i;
    public Object j;

    public u_2(int kind) {
        g = kind;
        if (kind == 7) {
            h = new HashMap<>();
            i = new HashMap<>();
        }
    }
}
