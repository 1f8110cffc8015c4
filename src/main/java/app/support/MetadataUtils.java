/*
 * Metadata entry helpers that give back nothing. Entry bytes and format are always null, and
 * populateBuilder leaves the builder untouched.
 */
package app.support;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.metadata.Metadata;

public final class MetadataUtils {
    public static byte[] getEntryData(Metadata.Entry entry) {
        return null;
    }

    public static Format toFormat(Metadata.Entry entry) {
        return null;
    }

    public static void populateBuilder(Metadata.Entry entry, MediaMetadata.Builder builder2) {
    }
}
