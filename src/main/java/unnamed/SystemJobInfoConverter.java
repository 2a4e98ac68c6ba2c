/*
 * Holds a clock and the component name of WorkManager's SystemJobService, which is built from the
 * application context's package.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {
    public final Clock mClock;
    public final ComponentName mJobServiceComponent;

    static {
        Logger.tagWithPrefix("SystemJobInfoConverter");
    }

    public SystemJobInfoConverter(Context context, Clock clock) {
        this.mClock = clock;
        // The application context supplies the package for the component, whatever context the
        // caller passed.
        this.mJobServiceComponent = new ComponentName(context.getApplicationContext(), SystemJobService.class);
    }
}
