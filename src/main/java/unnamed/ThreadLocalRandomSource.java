/*
 * Backs RandomBase with the calling thread's ThreadLocalRandom, fetched on each impl() call, so
 * each thread uses its own generator.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomBase {
    @Override
    public final Random impl() {
        return ThreadLocalRandom.current();
    }
}
