// Stand-in for the Google Cast framework (not the library): a track of a title (here its subtitles).
package com.google.android.gms.cast;

public final class MediaTrack {
    public static final int TYPE_TEXT = 1;
    public static final int SUBTYPE_SUBTITLES = 1;
    private final long id;
    private final int type;
    private String contentId;
    private String contentType;
    private String name;
    private String language;
    private int subtype;

    private MediaTrack(long id, int type) {
        this.id = id;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getName() {
        return name;
    }

    public String getLanguage() {
        return language;
    }

    public int getSubtype() {
        return subtype;
    }

    public static final class Builder {
        private final MediaTrack track;

        public Builder(long id, int type) {
            // No check on the type here; the library rejects an unknown track type with
            // IllegalArgumentException.
            track = new MediaTrack(id, type);
        }

        public Builder setContentId(String v) {
            track.contentId = v;
            return this;
        }

        public Builder setContentType(String v) {
            track.contentType = v;
            return this;
        }

        public Builder setName(String v) {
            track.name = v;
            return this;
        }

        public Builder setLanguage(String v) {
            track.language = v;
            return this;
        }

        public Builder setSubtype(int v) {
            // Any subtype is kept; the library rejects one on a non-text track.
            track.subtype = v;
            return this;
        }

        public MediaTrack build() {
            return track;
        }
    }
}
