/*
 * Orders values by their own compareTo, and reverse returns the shared reverse-ordering singleton.
 */
package unnamed;

import java.io.Serializable;

public final class NaturalOrdering extends OrderingBase implements Serializable {
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();

    @Override
    public final OrderingBase reverse() {
        return ReverseNaturalOrdering.INSTANCE;
    }

    @Override
    public final int compare(Object o, Object o1) {
        Comparable left = (Comparable) o;
        Comparable right = (Comparable) o1;
        // These getClass calls throw NullPointerException for a null argument, on either side,
        // before compareTo runs.
        left.getClass();
        right.getClass();
        return left.compareTo(right);
    }

    @Override
    public final String toString() {
        return "Ordering.natural()";
    }
}
