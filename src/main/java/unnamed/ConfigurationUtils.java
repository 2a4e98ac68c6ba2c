/*
 * Returns a Configuration's layout direction straight from the platform getter.
 */
package unnamed;

import android.content.res.Configuration;

public abstract class ConfigurationUtils
{
    public static int getLayoutDirection(Configuration config)
    {
        return config.getLayoutDirection();
    }
}
