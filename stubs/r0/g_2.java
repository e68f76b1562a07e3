// Stand-in for the log transport's Transport: with no server to reach, a(event) keeps what it is sent in sent.
package r0;

import java.util.ArrayList;
import java.util.List;

public final class g_2 {
    public final Object destination;
    public final o0.b_2 encoding;
    public final List<o0.a_2> sent = new ArrayList<>();

    public g_2(Object destination, o0.b_2 encoding) {
        this.destination = destination;
        this.encoding = encoding;
    }

    public void a(o0.a_2 event) {
        sent.add(event);
    }
}
