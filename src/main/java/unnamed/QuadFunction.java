/*
 * Extends Callback2 with a single method that takes four Object arguments and returns an Object.
 */
package unnamed;

public interface QuadFunction extends Callback2 {
    Object apply(Object first, Object second, Object third, Object fourth);
}
