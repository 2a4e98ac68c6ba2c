/*
 * Stateless SerialDescriptors subtype whose only behavior is printing as SUCCESS.
 */
package unnamed;

public final class SuccessState extends SerialDescriptors {
    @Override
    public final String toString() {
        return "SUCCESS";
    }
}
