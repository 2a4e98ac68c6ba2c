/*
 * Holds a message's schema, encoded info string and object table, and decodes the leading chars of
 * info into the int flags at construction. getSyntax returns 1 when bit 0 of flags is set,
 * otherwise 3 when bit 2 is set, otherwise 2.
 */
package unnamed;

public final class MessageInfo {
    public final wD0 schema;

    public final wD0 getSchema() { return this.schema; }

    public final int getSyntax() { return (this.flags & 1) != 0 ? 1 : ((this.flags & 4) == 4 ? 3 : 2); }

    public final String getEncoded() { return this.encoded; }
    public final Object[] objects;

    public final Object[] getObjects() { return this.objects; }
    public final int flags;

    public MessageInfo(wD0 schema, String info, Object[] objects) { this.schema = schema; this.encoded = info; this.objects = objects;
        char first = info.charAt(0);
        if (first < '\ud800') { this.flags = first; }
        else {
            // Larger values continue in 13-bit chunks over the following chars.
            int flags = first & 0x1fff;
            // E.g. a first char of 0xD801 followed by 0x0005 gives 1 | (5 << 13) = 40961.
            for (int shift = 13, index = 1; ; ++index, shift += 13) {
                char c = info.charAt(index);
                if (c < '\ud800') { flags |= c << shift; break; }
                flags |= (c & 0x1fff) << shift;
            } this.flags = flags; } }

    public final String encoded;
}
