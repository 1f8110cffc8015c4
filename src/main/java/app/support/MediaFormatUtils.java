/*
 * Reads the MediaFormat "color-range" integer and returns -1 when the key is absent.
 */
package app.support;

import android.media.MediaFormat;

public final class MediaFormatUtils {
    public static int colorRange(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("color-range", -1);
    }
}
