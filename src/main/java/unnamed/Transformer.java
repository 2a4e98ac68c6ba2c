/*
 * Single-method contract that maps one object to another through apply.
 */
package unnamed;

public interface Transformer {
    Object apply(Object object);
}
