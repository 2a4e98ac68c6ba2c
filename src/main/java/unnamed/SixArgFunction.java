package unnamed;

/**
 * Callback that takes six untyped arguments and returns an untyped result.
 */
public interface SixArgFunction extends Callback2 {
    Object invoke(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth);
}
