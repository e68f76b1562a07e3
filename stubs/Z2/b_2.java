// Stand-in for the iterator of kotlin.text.DelimitedRangesSequence under its short generated name: the ranges between delimiters.
package Z2;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class b_2 implements Iterator<Object> {
    private final Y2.g_2 sequence;
    private int start;
    private int search;
    private W2.c next;

    public b_2(Y2.g_2 sequence) {
        this.sequence = sequence;
    }

    @Override
    public boolean hasNext() {
        if (next == null && search >= 0) {
            CharSequence input = sequence.input;
            int[] match = search > input.length() ? null : sequence.matcher.a(input, search);
            if (match == null) {
                next = new W2.c(start, input.length() - 1);
                search = -1;
            } else {
                next = new W2.c(start, match[0] - 1);
                start = match[0] + match[1];
                // After an empty match the search moves on one character.
                search = start + (match[1] == 0 ? 1 : 0);
            }
        }
        return next != null;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        W2.c range = next;
        next = null;
        return range;
    }
}
