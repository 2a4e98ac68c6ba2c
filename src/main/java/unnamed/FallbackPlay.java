/*
 * Value holder for a queue to fall back to, together with a playback position and a total duration
 * in milliseconds. equals, hashCode and toString all cover the same three fields, so instances
 * compare by content.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FallbackPlay {
    public final PlayQueue queue;
    public final long positionMs;
    public final long durationMs;

    public FallbackPlay(PlayQueue queue, long positionMs, long durationMs) {
        this.queue = queue;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
    }

    public final PlayQueue getQueue() {
        return this.queue;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FallbackPlay)) {
            return false;
        }
        FallbackPlay o = (FallbackPlay) obj;
        return
                Intrinsics.areEqual(this.queue, o.queue)
                        && this.positionMs == o.positionMs
                        && this.durationMs == o.durationMs;
    }

    public final int hashCode() {
        int result = this.queue.hashCode();
        long j = this.positionMs;
        // Each long is folded to an int by XORing its high and low 32 bits, then mixed with the
        // queue hash using multiplier 31; for example positionMs = 4294967296 (1L << 32) folds to
        // 1.
        int d = (((result * 31) + ((int) (j ^ (j >>> 32)))) * 31) + ((int) (this.durationMs ^ (this.durationMs >>> 32)));
        return d;
    }

    /**
     * Produces text such as FallbackPlay(queue=..., positionMs=1500, durationMs=60000).
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("FallbackPlay(queue=");
        sb.append(this.queue);
        sb.append(", positionMs=");
        sb.append(this.positionMs);
        sb.append(", durationMs=");
        sb.append(this.durationMs);
        sb.append(')');
        return sb.toString();
    }

}
