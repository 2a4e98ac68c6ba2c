package unnamed;

import java.io.IOException;

/** Where CallbackTask2's kind 3 reports how its reader loop ended: two codes and the failure, if any. */
public interface ErrorReporter {
    void report(int connectionCode, int streamCode, IOException failure);
}
