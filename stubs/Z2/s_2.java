// Stand-in for the match finder of kotlin.text rangesDelimitedBy (findAnyOf) under its short generated name.
package Z2;

import java.util.List;

public final class s_2 {
    private final boolean ignoreCase;
    private final List delimiters;

    public s_2(int ignoreCase, List delimiters) {
        this.ignoreCase = ignoreCase != 0;
        this.delimiters = delimiters;
    }

    /** {index, length} of the first delimiter found at or after from, or null; an empty delimiter matches at every index. */
    public int[] a(CharSequence input, int from) {
        String s = input.toString();
        for (int i = Math.max(from, 0); i <= s.length(); i++) {
            for (Object d : delimiters) {
                String t = (String) d;
                if (s.regionMatches(ignoreCase, i, t, 0, t.length())) {
                    return new int[]{i, t.length()};
                }
            }
        }
        return null;
    }
}
