// Stand-in for libtorrent4j (not the library): a snapshot of one torrent's progress.
package org.libtorrent4j;

public final class TorrentStatus {
    private final boolean hasMetadata;
    private final int numPeers;
    private final int downloadRate;
    private final long totalDone;
    private final long totalWanted;

    TorrentStatus(boolean hasMetadata, int numPeers, int downloadRate, long totalDone, long totalWanted) {
        this.hasMetadata = hasMetadata;
        this.numPeers = numPeers;
        this.downloadRate = downloadRate;
        this.totalDone = totalDone;
        this.totalWanted = totalWanted;
    }

    public boolean hasMetadata() {
        return hasMetadata;
    }

    public int numPeers() {
        return numPeers;
    }

    public int numSeeds() {
        // Returns the peer count, unlike libtorrent, which counts only connected seeds.
        return numPeers;
    }

    public int downloadRate() {
        return downloadRate;
    }

    public int downloadPayloadRate() {
        return downloadRate;
    }

    public int uploadRate() {
        // Always zero in this stub, unlike libtorrent's measured upload rate.
        return 0;
    }

    public long totalPayloadDownload() {
        return totalDone;
    }

    public long totalDone() {
        return totalDone;
    }

    public long totalWanted() {
        return totalWanted;
    }

    public float progress() {
        return totalWanted <= 0 ? 0f : (float) totalDone / totalWanted;
    }
}
