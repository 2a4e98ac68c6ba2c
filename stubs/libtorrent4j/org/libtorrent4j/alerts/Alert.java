// Stand-in for libtorrent4j (not the library): an event that the stand-in session posts to its listeners.
package org.libtorrent4j.alerts;

import org.libtorrent4j.TorrentHandle;

public class Alert<T> {
    private final AlertType type;
    private final TorrentHandle handle;
    private final String message;

    public Alert(AlertType type, TorrentHandle handle, String message) {
        this.type = type;
        this.handle = handle;
        this.message = message;
    }

    public AlertType type() {
        return type;
    }

    public TorrentHandle handle() {
        return handle;
    }

    public String message() {
        return message;
    }

    public String what() {
        return type.name().toLowerCase();
    }
}
