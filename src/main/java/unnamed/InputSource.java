/*
 * Value object that compares and hashes input sources by their int code alone.
 */
package unnamed;

/** The physical input source: touch (1) or keyboard (2). */
public final class InputSource {
  public final int type;

  public InputSource(int type) {
    this.type = type;
  }

  @Override
  public final boolean equals(Object obj) {
    return obj instanceof InputSource && this.type == ((InputSource) obj).type;
  }

  @Override
  public final int hashCode() {
    return this.type;
  }

  @Override
  public final String toString() {
    int i = this.type;
    // Codes other than 1 and 2, for example 0 or 3, print as Error.
    return i == 1 ? "Touch" : i == 2 ? "Keyboard" : "Error";
  }
}
