/*
 * A value record of a play request, holding a queue, a start time and a resume fraction, compared
 * field by field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PendingPlay {
    public final PlayQueue queue;
    public final float resumeFraction;
    public final long startAtMs;

    public PendingPlay(PlayQueue queue, long j, float f) {
        this.queue = queue;
        this.startAtMs = j;
        this.resumeFraction = f;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingPlay)) {
            return false;
        }
        PendingPlay pendingPlay = (PendingPlay) obj;
        // Unlike ==, Float.compare treats NaN as equal to itself and keeps 0.0 and -0.0 distinct,
        // which matches the floatToIntBits used in hashCode.
        return Intrinsics.areEqual(this.queue, pendingPlay.queue) && this.startAtMs == pendingPlay.startAtMs && Float.compare(this.resumeFraction, pendingPlay.resumeFraction) == 0;
    }

    /**
     * Computes (queue hash × 31 + folded start) × 31 + float bits; the long start is folded by
     * XORing its high and low 32-bit halves.
     */
    public final int hashCode() {
        return Float.floatToIntBits(this.resumeFraction) + ((((int) (this.startAtMs ^ (this.startAtMs >>> 32))) + (this.queue.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "PendingPlay(queue=" + this.queue + ", startAtMs=" + this.startAtMs + ", resumeFraction=" + this.resumeFraction + ")";
    }
}
