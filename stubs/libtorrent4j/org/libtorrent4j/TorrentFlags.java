// Stand-in for libtorrent4j (not the library): torrent flags as a bit set.
package org.libtorrent4j;

public final class TorrentFlags {
    public static final TorrentFlags SEED_MODE = new TorrentFlags(1L);
    public static final TorrentFlags UPLOAD_MODE = new TorrentFlags(1L << 1);
    public static final TorrentFlags APPLY_IP_FILTER = new TorrentFlags(1L << 4);
    /**
     * Flags are stored but the swarm never reads them here: PAUSED does not pause, unlike in
     * libtorrent.
     */
    public static final TorrentFlags PAUSED = new TorrentFlags(1L << 5);
    public static final TorrentFlags AUTO_MANAGED = new TorrentFlags(1L << 6);
    public static final TorrentFlags UPDATE_SUBSCRIBE = new TorrentFlags(1L << 8);
    public static final TorrentFlags SEQUENTIAL_DOWNLOAD = new TorrentFlags(1L << 9);

    final long bits;

    TorrentFlags(long bits) {
        this.bits = bits;
    }

    public TorrentFlags or_(TorrentFlags other) {
        return new TorrentFlags(bits | other.bits);
    }

    public TorrentFlags and_(TorrentFlags other) {
        return new TorrentFlags(bits & other.bits);
    }

    public boolean nonZero() {
        return bits != 0;
    }
}
