// Stand-in for libtorrent4j (not the library): a listener for the session's alerts.
package org.libtorrent4j;

import org.libtorrent4j.alerts.Alert;

public interface AlertListener {
    /** The alert types wanted, by AlertType.swig(); null for all. */
    int[] types();

    void alert(Alert<?> alert);
}
