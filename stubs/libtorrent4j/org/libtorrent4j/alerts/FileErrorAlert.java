// Stand-in for libtorrent4j (not the library): writing a torrent's file failed.
package org.libtorrent4j.alerts;

import org.libtorrent4j.ErrorCode;
import org.libtorrent4j.TorrentHandle;

public final class FileErrorAlert extends Alert<Object> {
    private final ErrorCode error;

    public FileErrorAlert(TorrentHandle handle, ErrorCode error) {
        super(AlertType.FILE_ERROR, handle, error.message());
        this.error = error;
    }

    public ErrorCode error() {
        return error;
    }
}
