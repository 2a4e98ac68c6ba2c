/*
 * Supplies no-op defaults for reading metadata entries: the builder is left unchanged, and the
 * byte and format getters always return null, which callers must handle.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;

public abstract class MetadataEntries {
    public static void populateMetadataBuilder(Metadata.Entry entry, MediaMetadata.Builder builder) {
    }

    public static byte[] getEntryBytes(Metadata.Entry entry) {
        return null;
    }

    public static Format getEntryFormat(Metadata.Entry entry) {
        return null;
    }
}
