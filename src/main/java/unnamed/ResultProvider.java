/*
 * Single-method interface that supplies a Callback2 when asked.
 */
package unnamed;

public interface ResultProvider {
    Callback2 provideResult();
}
