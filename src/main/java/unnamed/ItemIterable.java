/*
 * Contract for a type that hands out an iterator over its items.
 */
package unnamed;

import java.util.Iterator;

public interface ItemIterable {
    Iterator iterator();
}
