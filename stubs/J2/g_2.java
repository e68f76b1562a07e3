// Stand-in for kotlin.Triple under its short generated name (here of three Strings), compared by value.
package J2;

import java.util.Objects;

public final class g_2 {
    public final String g;
    public final String h;
    public final String i;

    public g_2(String g, String h, String i) {
        this.g = g;
        this.h = h;
        this.i = i;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof g_2 t && Objects.equals(g, t.g) && Objects.equals(h, t.h) && Objects.equals(i, t.i);
    }

    @Override
    public int hashCode() {
        return Objects.hash(g, h, i);
    }

    @Override
    public String toString() {
        return "(" + g + ", " + h + ", " + i + ")";
    }
}
