/*
 * Maps one object to another and redeclares equals with a nullable argument.
 */
package unnamed;

import javax.annotation.CheckForNull;

public interface ValueFunction {
    Object apply(Object input);

    @Override
    boolean equals(@CheckForNull Object other);
}
