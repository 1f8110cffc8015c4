/*
 * Static helpers around two platform calls.
 */
package app.support;

import android.media.MediaFormat;
import android.view.View;

public final class MediaFormatUtils2 {
    public static void setTransitionAlpha(float alpha, final View view) {
        view.setTransitionAlpha(alpha);
    }

    /**
     * Returns -1 when the format has no color-transfer entry.
     */
    public static int getColorTransfer(final MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_COLOR_TRANSFER, -1);
    }
}
