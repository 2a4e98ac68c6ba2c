/*
 * Abstract set base whose removeAll goes through StateFactory.removeAll, while retainAll keeps the
 * AbstractSet behaviour.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;

public abstract class FilteredSet<T> extends AbstractSet<T> {
   @Override
   public boolean removeAll(Collection<?> elements) {
      return StateFactory.removeAll(this, elements);
   }

   @Override
   public boolean retainAll(Collection<?> elements) {
      return super.retainAll(elements);
   }
}
