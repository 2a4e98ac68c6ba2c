/*
 * Reads two title strings from a Bundle but discards both, leaving titles untouched.
 */
package unnamed;

import android.os.Bundle;

public final class TitleBundleReader {
    public final Titles titles;

    public TitleBundleReader(Titles titles) {
        this.titles = titles;
    }

    public final void read(Bundle bundle) {
        bundle.getString("groupableTitle");
        bundle.getString("transferableTitle");
    }
}
