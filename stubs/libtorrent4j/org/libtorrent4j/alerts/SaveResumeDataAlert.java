// Stand-in for libtorrent4j (not the library): the resume data that TorrentHandle.saveResumeData() asked for.
package org.libtorrent4j.alerts;

import org.libtorrent4j.AddTorrentParams;
import org.libtorrent4j.TorrentHandle;

public final class SaveResumeDataAlert extends Alert<Object> {
    private final AddTorrentParams params;

    public SaveResumeDataAlert(TorrentHandle handle, AddTorrentParams params) {
        super(AlertType.SAVE_RESUME_DATA, handle, "resume data saved");
        this.params = params;
    }

    public AddTorrentParams params() {
        return params;
    }
}
