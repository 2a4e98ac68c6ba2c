/*
 * A Flow that can produce another Flow from a coroutine context and two ints.
 */
package unnamed;

public interface ResultFactory extends Flow {
    Flow deriveWithRange(CoroutineContext coroutineContext, int i, int i2);
}
