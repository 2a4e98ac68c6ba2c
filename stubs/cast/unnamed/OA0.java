// Stand-in for the Google Cast framework (not the library): the list of a notification's actions
// under the shrunk name that CastOptionsProvider reads (cY.L).
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class OA0 extends ArrayList<String> {
    public OA0(String... actions) {
        super(Arrays.asList(actions));
    }
}
