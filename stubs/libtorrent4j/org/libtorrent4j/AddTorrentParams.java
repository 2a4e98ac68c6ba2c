// Stand-in for libtorrent4j (not the library): resume data (info hash and the pieces held), bencoded.
package org.libtorrent4j;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AddTorrentParams {
    final Sha1Hash infoHash;
    final boolean[] have;

    AddTorrentParams(Sha1Hash infoHash, boolean[] have) {
        this.infoHash = infoHash;
        this.have = have;
    }

    public static byte[] writeResumeDataBuf(AddTorrentParams params) {
        byte[] bits = new byte[params.have.length];
        for (int i = 0; i < bits.length; i++) bits[i] = (byte) (params.have[i] ? '1' : '0');
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("info-hash", params.infoHash.toHex());
        d.put("pieces", bits);
        return Bencode.encode(d);
    }

    /** The pieces held according to resume data written above, or null if it is for another torrent. */
    @SuppressWarnings("unchecked")
    static boolean[] readHave(byte[] data, Sha1Hash infoHash, int numPieces) {
        Map<String, Object> d = (Map<String, Object>) Bencode.parser(data).decode();
        if (!infoHash.toHex().equals(Bencode.str(d.get("info-hash")))) return null;
        byte[] bits = (byte[]) d.get("pieces");
        if (bits == null || bits.length != numPieces) return null;
        boolean[] have = new boolean[numPieces];
        for (int i = 0; i < numPieces; i++) have[i] = bits[i] == '1';
        return have;
    }
}
