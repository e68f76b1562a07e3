// Stand-in for kotlin.sequences.SequencesKt.asIterable's Iterable under its short generated name.
package Y2;

import java.util.Iterator;

public final class f implements Iterable<Object> {
    private final g_2 sequence;

    public f(g_2 sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator<Object> iterator() {
        return sequence.iterator();
    }
}
