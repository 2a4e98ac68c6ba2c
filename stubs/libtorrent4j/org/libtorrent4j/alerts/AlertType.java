// Stand-in for libtorrent4j (not the library): the kinds of alert that the stand-in session posts or that callers name.
package org.libtorrent4j.alerts;

public enum AlertType {
    ADD_TORRENT, METADATA_RECEIVED, METADATA_FAILED, PIECE_FINISHED, TORRENT_FINISHED, TORRENT_CHECKED,
    TORRENT_ERROR, FILE_ERROR, SAVE_RESUME_DATA, SAVE_RESUME_DATA_FAILED, TRACKER_ANNOUNCE, TRACKER_REPLY,
    TRACKER_WARNING, TRACKER_ERROR, DHT_BOOTSTRAP, LISTEN_FAILED, LISTEN_SUCCEEDED;

    public int swig() {
        return ordinal();
    }
}
