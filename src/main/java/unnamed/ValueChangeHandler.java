/*
 * A Callback2 that also offers a one-argument invoke from Object to Object.
 */
package unnamed;

public interface ValueChangeHandler extends Callback2 {
    Object invoke(Object obj);
}
