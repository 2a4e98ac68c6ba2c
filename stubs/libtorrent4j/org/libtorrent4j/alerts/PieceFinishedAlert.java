// Stand-in for libtorrent4j (not the library): a piece was downloaded and written.
package org.libtorrent4j.alerts;

import org.libtorrent4j.TorrentHandle;

public final class PieceFinishedAlert extends Alert<Object> {
    private final int piece;

    public PieceFinishedAlert(TorrentHandle handle, int piece) {
        super(AlertType.PIECE_FINISHED, handle, "piece " + piece + " finished");
        this.piece = piece;
    }

    public int pieceIndex() {
        return piece;
    }
}
