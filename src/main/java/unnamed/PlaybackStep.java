/*
 * A bB whose g call passes the stored window bounds, buffer duration, timeline function and
 * adjusted flags to StateFactory.collect, using the composer cast from its first argument, then
 * returns Ks0.a.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import unnamed.castui.Ok;

public final class PlaybackStep implements bB {
    public final long windowStartUs;
    public final long windowEndUs;
    public final long bufferDurationUs;

    public final Function1 timeline;
    public final int flags;

    public PlaybackStep(long windowStartUs, long windowEndUs, long bufferDurationUs, Function1 timeline, int flags) {
        this.windowStartUs = windowStartUs;
        this.windowEndUs = windowEndUs;
        this.bufferDurationUs = bufferDurationUs;
        this.timeline = timeline;
        this.flags = flags;
    }

    @Override
    public final Object g(Object composerValue, Object changedValue) {
        Ok composer = (Ok) composerValue;

        ((Integer) changedValue).intValue();

        // Bit 0 is always set before M3.Q, whose result is passed on as the flags.
        int normalizedFlags = M3.Q(this.flags | 1);

        StateFactory.collect(this.windowStartUs, this.windowEndUs, this.bufferDurationUs, this.timeline, composer, normalizedFlags);

        return Ks0.a;
    }
}
