/*
 * Immutable track description: label, index, channel count and flags. The three-argument
 * constructor sets flags to -1. The four-argument one takes flags explicitly, with the label moved
 * to the end of the parameter list.
 */
package unnamed;

public final class TrackInfo {
    public final String label;
    public final int index;
    public final int channels;
    public final int flags;

    public TrackInfo(String label, int index, int channels) {
        this.label = label;
        this.index = index;
        this.channels = channels;
        this.flags = -1;
    }

    public TrackInfo(int index, int channels, int flags, String label) {
        this.label = label;
        this.index = index;
        this.channels = channels;
        this.flags = flags;
    }
}
