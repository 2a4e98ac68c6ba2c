// Stand-in for the Google Cast framework (not the library): what a device is asked to play.
package com.google.android.gms.cast;

import java.util.List;

/**
 * The builder writes into one MediaInfo that build returns; anything left unset stays null or
 * zero, except the stream duration, which starts at -1.
 */
public final class MediaInfo {
    public static final int STREAM_TYPE_BUFFERED = 1;
    private final String contentId;
    private int streamType;
    private String contentType;
    private MediaMetadata metadata;
    private long streamDuration = -1L;
    private List<MediaTrack> mediaTracks;

    private MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }

    public int getStreamType() {
        return streamType;
    }

    public String getContentType() {
        return contentType;
    }

    public MediaMetadata getMetadata() {
        return metadata;
    }

    public long getStreamDuration() {
        return streamDuration;
    }

    public List<MediaTrack> getMediaTracks() {
        return mediaTracks;
    }

    public static final class Builder {
        private final MediaInfo info;

        public Builder(String contentId) {
            info = new MediaInfo(contentId);
        }

        public Builder setStreamType(int v) {
            info.streamType = v;
            return this;
        }

        public Builder setContentType(String v) {
            info.contentType = v;
            return this;
        }

        public Builder setMetadata(MediaMetadata v) {
            info.metadata = v;
            return this;
        }

        public Builder setStreamDuration(long v) {
            info.streamDuration = v;
            return this;
        }

        public Builder setMediaTracks(List<MediaTrack> v) {
            info.mediaTracks = v;
            return this;
        }

        public MediaInfo build() {
            return info;
        }
    }
}
