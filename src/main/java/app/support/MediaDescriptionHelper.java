/*
 * Static helper that sets the media URI on a MediaDescription builder.
 */
package app.support;

import android.media.MediaDescription;
import android.net.Uri;

public final class MediaDescriptionHelper {
    public static void applyMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }
}
