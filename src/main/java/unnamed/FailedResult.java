/*
 * Marker result whose only behaviour is printing itself as "Failed".
 */
package unnamed;

public class FailedResult {
    @Override
    public String toString() {
        return "Failed";
    }
}
