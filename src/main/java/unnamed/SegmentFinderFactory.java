/*
 * A singleton factory that wraps a CharSequenceIterator in an IteratorSegmentFinder and returns it
 * as an Android SegmentFinder.
 */
package unnamed;

import android.text.SegmentFinder;

public final class SegmentFinderFactory {
    public static final SegmentFinderFactory INSTANCE = new SegmentFinderFactory();

    public final SegmentFinder createSegmentFinder(CharSequenceIterator charSequenceIterator) {
        return new IteratorSegmentFinder(charSequenceIterator);
    }
}
