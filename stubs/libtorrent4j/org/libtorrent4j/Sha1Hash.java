// Stand-in for libtorrent4j (not the library): a 20-byte info hash, kept as lowercase hex.
package org.libtorrent4j;

import java.util.Locale;

public final class Sha1Hash {
    private final String hex;

    public Sha1Hash(String hex) {
        if (!hex.matches("[0-9a-fA-F]{40}")) throw new IllegalArgumentException("not a SHA-1 hex: " + hex);
        this.hex = hex.toLowerCase(Locale.ROOT);
    }

    public static Sha1Hash parseHex(String hex) {
        return new Sha1Hash(hex);
    }

    static Sha1Hash of(byte[] digest) {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
        return new Sha1Hash(sb.toString());
    }

    public String toHex() {
        return hex;
    }

    @Override public boolean equals(Object o) {
        return o instanceof Sha1Hash && ((Sha1Hash) o).hex.equals(hex);
    }

    @Override public int hashCode() {
        return hex.hashCode();
    }

    @Override public String toString() {
        return hex;
    }
}
