/*
 * Immutable wrapper whose get returns the value given at construction.
 */
package unnamed;

public final class ValueHolder2 implements sx, NK {

  public final Object value;

  public ValueHolder2(Object value) {
    this.value = value;
  }

  @Override
  public final Object get() {
    return value;
  }
}
