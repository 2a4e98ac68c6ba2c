package unnamed;

import java.io.Serializable;

/** Abstract base holding a fixed int code, returned by b(). */
public abstract class LiteEnum implements hB, Serializable {
  public final int code;

  public LiteEnum(int code) {
    this.code = code;
  }

  @Override
  public final int b() {
    return code;
  }

  @Override
  public final String toString() {
    return la0.a(this);
  }
}
