/*
 * Reads an integer key from a MediaFormat and returns 0 when the key is absent.
 */
package app.support;

import android.media.MediaFormat;

public final class MediaFormatHelper {
    public static int getIntegerOrZero(MediaFormat format, String name) {
        return format.getInteger(name, 0);
    }
}
