/*
 * One-argument function whose result depends on kind: kind 0 tests the input against the optional
 * filter, and any other kind builds an nM from the filter and a Map input.
 */
package unnamed;

import java.util.Map;

public final class FilterMapper extends ZJ implements XA {

  public final int kind;
  public final Md0 filter;

  public FilterMapper(Md0 filter0, int kind) { super(1); filter = filter0; this.kind = kind; }

  @Override
  public final Object invoke(Object t) {
    Object result;
    switch (kind) {
        // A null filter accepts every input, so kind 0 then returns true.
        case 0: if (filter == null || ((filter.b(t)))) { result = true; } else { result = false; } break;
        default: result = new nM(filter, (Map) t); break; }
    return result;
  }
}
