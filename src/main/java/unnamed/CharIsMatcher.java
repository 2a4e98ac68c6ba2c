/*
 * Matches one char by plain equality and prints itself as a CharMatcher.is call with that char as
 * a four-digit hex escape.
 */
package unnamed;

public final class CharIsMatcher extends Ph {
    public final char match;

    public CharIsMatcher(char match) {
        this.match = match;
    }

    @Override
    public final boolean a(char c) {
        return c == this.match;
    }

    @Override
    public final String toString() {
        // Unicode escape of the matched char, e.g. \u0041
        char[] escaped = {'\\', 'u', '\0', '\0', '\0', '\0'};
        char c = this.match;
        // Writes one nibble per pass from the right; for 'A' (0x41) the passes put 1, 4, 0, 0 into
        // slots 5, 4, 3, 2.
        for (int i = 0; i < 4; i++) {
            escaped[5 - i] = "0123456789ABCDEF".charAt(c & 0xf);
            c >>= 4;
        }
        return "CharMatcher.is('" + String.copyValueOf(escaped) + "')";
    }
}
