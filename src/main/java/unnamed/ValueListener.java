package unnamed;

import java.io.Serializable;

/**
 * Listener receiving an index and a value.
 */
public interface ValueListener {
    /**
     * value is typed only as Serializable, so implementations cast it themselves.
     */
    void onValue(int index, Serializable value);
}
