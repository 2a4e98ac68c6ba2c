/*
 * Iterable holding a root File and a depth limit; iterator() builds a new FileWalkIterator from
 * this sequence on every call.
 */
package unnamed;

import java.io.File;
import java.util.Iterator;

public final class FileWalkSequence implements ItemIterable {
    public final File root;
    public final int maxDepth;

    public FileWalkSequence(File root, int maxDepth) {
        this.root = root;
        this.maxDepth = maxDepth;
    }

    @Override
    public final Iterator iterator() {
        return new FileWalkIterator(this);
    }
}
