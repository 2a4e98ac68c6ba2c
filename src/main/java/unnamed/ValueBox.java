/*
 * Immutable holder of a single int value.
 */
package unnamed;

public final class ValueBox {

    public final int value;

    public ValueBox(int value) {
        this.value = value;
    }
}
