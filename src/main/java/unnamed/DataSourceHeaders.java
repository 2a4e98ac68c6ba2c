/*
 * Returns the shared immutable empty map, whatever DataSource is passed.
 */
package unnamed;

import androidx.media3.datasource.DataSource;

import java.util.Collections;
import java.util.Map;

public abstract class DataSourceHeaders {
  public static Map emptyHeaders(DataSource source) {
    return Collections.emptyMap();
  }
}
