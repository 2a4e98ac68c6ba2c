/*
 * A two-argument callback whose behaviour mode selects, with five captured values whose meaning
 * depends on that mode. Modes 0 and 1 take a Magnet and a start time, build a PlayQueue from the
 * captured title detail, list and refused-magnet store, and pass it with the time and a progress
 * fraction to the captured ContentLambda3. The two modes differ only in the arguments true/8
 * versus false/40 given to buildPlayQueue. Any other mode takes two Long values and forwards them
 * with a MagnetItem to MainScreenHelpers.updateProgress.
 */
package unnamed;

import com.norlemex.tv.catalog.Magnet;
import com.norlemex.tv.catalog.TitleDetail;

import java.util.List;

import kotlin.jvm.functions.Function2;
import unnamed.castui.OV;

public final class DispatchLambda implements bB, Function2 {

    /**
     * Fixed at construction; g switches on it to pick the branch and the casts for the captured
     * values.
     */
    public final int mode;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    public DispatchLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    /** The callers (the detail's buttons, the player) call it as a function of two arguments. */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return g(obj, obj2);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Magnet magnet = (Magnet) obj;
                Long time = (Long) obj2;
                long longValue = time;
                PlayQueue build = QualityPolicy.buildPlayQueue((TitleDetail) this.second, magnet, (List) this.third, false, (RefusedMagnetStore) this.fourth, true, 8);
                float f = 0.0f;
                // The saved progress fraction is used only for a positive start time and a
                // non-null WatchProgress; otherwise 0 is passed.
                if (longValue > 0) {
                    WatchProgress progress = (WatchProgress) this.fifth;
                    if (progress != null) {
                        f = progress.getProgress();
                    }
                }
                ((ContentLambda3) this.first).e(build, time, Float.valueOf(f));
                return Ks0.a;
            case 1:
                Magnet magnet2 = (Magnet) obj;
                Long time2 = (Long) obj2;
                long longValue2 = time2;
                PlayQueue build2 = QualityPolicy.buildPlayQueue((TitleDetail) this.second, magnet2, (List) this.third, false, (RefusedMagnetStore) this.fourth, false, 40);
                float f2 = 0.0f;
                if (longValue2 > 0) {
                    WatchProgress progress2 = (WatchProgress) this.fifth;
                    if (progress2 != null) {
                        f2 = progress2.getProgress();
                    }
                }
                ((ContentLambda3) this.first).e(build2, time2, Float.valueOf(f2));
                return Ks0.a;
            default:
                long longValue3 = (Long) obj;
                long longValue4 = (Long) obj2;
                // The MagnetItem is read from the provider on each call, not captured when the
                // lambda is built.
                MagnetItem item = ((ServiceHolder) this.first).provider.get();
                WatchProgressStore store = (WatchProgressStore) this.second;
                OV v1 = (OV) this.third;
                OV v2 = (OV) this.fourth;
                ProgressSync sync = (ProgressSync) this.fifth;
                MainScreenHelpers.updateProgress(store, v1, v2, sync, item, longValue3, longValue4, true);
                return Ks0.a;
        }
    }
}
