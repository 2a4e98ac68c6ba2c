/*
 * Pairs a Callbacks2 source with an AtomicReference that starts out holding null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicRefHolder {
    public final Callbacks2 source;
    public final AtomicReference ref;

    public AtomicRefHolder(Callbacks2 source) {
        this.source = source;
        this.ref = new AtomicReference<>(null);
    }
}
