/*
 * Abstract callback that receives a Set value through accept.
 */
package unnamed;

import java.util.Set;

public abstract class SetConsumer {
  public abstract void accept(Set value);
}
