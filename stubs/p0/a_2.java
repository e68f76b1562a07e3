// Stand-in for the log transport's backend destination: e the destination, d the encodings it takes.
package p0;

import java.util.Set;

public final class a_2 {
    public static final Set<o0.b_2> d = Set.of(new o0.b_2("proto"), new o0.b_2("json"));
    public static final a_2 e = new a_2();
}
