/*
 * Annotation, readable at runtime through reflection, that carries an array of names.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LookupNames {
    String[] names();
}
