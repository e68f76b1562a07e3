// Stand-in for kotlin.text.DelimitedRangesSequence under its short generated name.
package Y2;

public final class g_2 {
    public final CharSequence input;
    public final Z2.s_2 matcher;

    /** kind is the generated class's variant number; only delimited ranges exist here. */
    public g_2(CharSequence input, Z2.s_2 matcher, int kind) {
        this.input = input;
        this.matcher = matcher;
    }

    public Z2.b_2 iterator() {
        return new Z2.b_2(this);
    }
}
