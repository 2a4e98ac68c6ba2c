// Stand-in for the Google Cast framework (not the library): a load request.
package com.google.android.gms.cast;

/**
 * The builder sets fields on one instance that build returns; autoplay starts true, and the other
 * fields start null or zero.
 */
public final class MediaLoadRequestData {
    private MediaInfo mediaInfo;
    private boolean autoplay = true;
    private long currentTime;
    private long[] activeTrackIds;

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public boolean getAutoplay() {
        return autoplay;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public long[] getActiveTrackIds() {
        return activeTrackIds;
    }

    public static final class Builder {
        private final MediaLoadRequestData data = new MediaLoadRequestData();

        public Builder setMediaInfo(MediaInfo v) {
            data.mediaInfo = v;
            return this;
        }

        public Builder setAutoplay(boolean v) {
            data.autoplay = v;
            return this;
        }

        public Builder setCurrentTime(long v) {
            data.currentTime = v;
            return this;
        }

        public Builder setActiveTrackIds(long[] v) {
            data.activeTrackIds = v;
            return this;
        }

        public MediaLoadRequestData build() {
            return data;
        }
    }
}
