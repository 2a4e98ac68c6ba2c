/*
 * Singleton that returns the current process name through Application.getProcessName, which
 * requires API 28.
 */
package unnamed;

import android.app.Application;

public final class ProcessNameProvider {
    public static final ProcessNameProvider INSTANCE = new ProcessNameProvider();

    public final String getProcessName() {
        return Application.getProcessName();
    }
}
