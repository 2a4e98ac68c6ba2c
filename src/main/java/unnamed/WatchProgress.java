/*
 * An immutable playback record for one title, optionally narrowed to a season and episode, holding
 * position and duration in milliseconds, a label, an update time and two flags. Getters derive
 * whether the record counts as finished, whether it can be resumed, and the watched fraction.
 * getKey and toKey identify the title, season and episode. copy and the masked constructor take an
 * int mask whose bits keep or clear updatedAt, finishedFlag and blind.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class WatchProgress {
    public static final int $stable = 0;
    private final boolean blind;
    private final boolean finishedFlag;
    private final String label;
    private final long titleId;
    private final Integer season;
    private final Integer episode;
    private final long positionMs;
    private final long durationMs;
    private final long updatedAt;

    public WatchProgress(long titleId, Integer season, Integer episode, long positionMs, long durationMs, String label, long updatedAt, boolean finishedFlag, boolean blind) {
        this.titleId = titleId;
        this.season = season;
        this.episode = episode;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.label = label;
        this.updatedAt = updatedAt;
        this.finishedFlag = finishedFlag;
        this.blind = blind;
    }

    // Mask bit 0x40 keeps the old updatedAt, bit 0x100 keeps the old blind flag; otherwise blind is cleared.
    public static WatchProgress copy(WatchProgress progress, long updatedAt, int mask) {
        // All other fields, finishedFlag included, carry over unchanged; mask 0 takes the new
        // updatedAt and clears blind, while mask 320 keeps both old values.
        long newUpdatedAt = (mask & 64) != 0 ? progress.updatedAt : updatedAt;
        boolean newBlind = (mask & 256) != 0 ? progress.blind : false;
        return new WatchProgress(progress.titleId, progress.season, progress.episode, progress.positionMs, progress.durationMs, progress.label, newUpdatedAt, progress.finishedFlag, newBlind);
    }

    public final boolean getBlind() {
        return this.blind;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    public final boolean getFinished() {
        long duration = this.durationMs;
        // Finished if flagged, or if a positive duration is known and the position is within
        // 120000 ms of the end: with a duration of 3600000, position 3480000 already counts.
        return this.finishedFlag || (duration > 0 && this.positionMs >= duration - 120000);
    }

    public final boolean getFinishedFlag() {
        return this.finishedFlag;
    }

    public final float getProgress() {
        float progress;
        long duration = this.durationMs;
        if (duration > 0) {
            // A float ratio clamped to 0..1, so 1800000 of 3600000 gives 0.5 and a position past
            // the end gives 1; without a positive duration the result is 0.
            progress = kotlin.ranges.RangesKt.coerceIn((float) this.positionMs / duration, 0.0f, 1.0f);
        } else {
            progress = 0.0f;
        }
        return progress;
    }

    public final WatchKey getKey() {
        // Built from the same three fields that toKey combines.
        return new WatchKey(this.titleId, this.season, this.episode);
    }

    public final String getLabel() {
        return this.label;
    }

    public final long getPositionMs() {
        return this.positionMs;
    }

    public final boolean getResumable() {
        long position = this.positionMs;
        // Resumable needs at least one second watched, no finished flag, and either no positive
        // duration or more than two minutes left, so a position under one second is never
        // resumable.
        if (!this.finishedFlag && position >= 1000) {
            long duration = this.durationMs;
            if (duration <= 0 || position < duration - 120000) {
                return true;
            }
        }
        return false;
    }

    public final Integer getSeason() {
        return this.season;
    }

    public final long getTitleId() {
        return this.titleId;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    @Override
    public final int hashCode() {
        long titleId = this.titleId;
        Integer season = this.season;
        // Hashes the same nine fields that equals compares, using 31 as the multiplier and 1231 or
        // 1237 for each flag.
        int result = ((int) (titleId ^ (titleId >>> 32)) * 31 + (season == null ? 0 : season.hashCode())) * 31;
        Integer episode = this.episode;
        result = (result + (episode != null ? episode.hashCode() : 0)) * 31;
        long positionMs = this.positionMs;
        long durationMs = this.durationMs;
        result = HttpFormat.addHash(((result + (int) (positionMs ^ (positionMs >>> 32))) * 31 + (int) (durationMs ^ (durationMs >>> 32))) * 31, 31, this.label);
        long updatedAt = this.updatedAt;
        return ((result + (int) (updatedAt ^ (updatedAt >>> 32))) * 31 + (this.finishedFlag ? 1231 : 1237)) * 31 + (this.blind ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        long titleId = this.titleId;
        Integer season = this.season;
        Integer episode = this.episode;
        long positionMs = this.positionMs;
        long durationMs = this.durationMs;
        String label = this.label;
        long updatedAt = this.updatedAt;
        boolean finishedFlag = this.finishedFlag;
        boolean blind = this.blind;
        return "Entry(titleId=" + titleId + ", season=" + season + ", episode=" + episode + ", positionMs=" + positionMs
                + ", durationMs=" + durationMs + ", label=" + label + ", updatedAt=" + updatedAt + ", finishedFlag="
                + finishedFlag + ", blind=" + blind + ")";
    }

    public WatchProgress(long titleId, Integer season, Integer episode, long positionMs, long durationMs, String label, long updatedAt, boolean finishedFlag, boolean blind, int mask) {
        // Bit 128 of the mask clears finishedFlag and bit 256 clears blind; other bits have no
        // effect here, and updatedAt is used as given.
        this(titleId, season, episode, positionMs, durationMs, label, updatedAt, (mask & 128) != 0 ? false : finishedFlag, (mask & 256) != 0 ? false : blind);
    }

    public final Integer getEpisode() {
        return this.episode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WatchProgress)) {
            return false;
        }
        WatchProgress watchProgress = (WatchProgress) obj;
        // Every field takes part, so two records that differ only in updatedAt or blind are not
        // equal.
        return this.titleId == watchProgress.titleId && Intrinsics.areEqual(this.season, watchProgress.season) && Intrinsics.areEqual(this.episode, watchProgress.episode) && this.positionMs == watchProgress.positionMs && this.durationMs == watchProgress.durationMs && Intrinsics.areEqual(this.label, watchProgress.label) && this.updatedAt == watchProgress.updatedAt && this.finishedFlag == watchProgress.finishedFlag && this.blind == watchProgress.blind;
    }

    // The names that WatchProgressStore and ProgressSync read the flags under.
    public final boolean isBlind() {
        return this.blind;
    }

    public final boolean isFinished() {
        return getFinished();
    }

    public final boolean isFinishedFlag() {
        return this.finishedFlag;
    }

    public final boolean isResumable() {
        return getResumable();
    }

    /**
     * One number per title, season and episode (getKey's fields), that the store and the sync's
     * pending map keep entries under; no season or episode counts as 999.
     */
    public final Long toKey() {
        // Season and episode are each weighted by 1000, so the number stays distinct only while
        // both are below 1000, and a value of 999 matches none: title 42, season 2, episode 5
        // gives 42002005, while no season or episode gives 42999999.
        return this.titleId * 1_000_000L + (this.season == null ? 999 : this.season) * 1_000L + (this.episode == null ? 999 : this.episode);
    }
}
