/*
 * Static helper that passes the capture policy straight to the builder's setAllowedCapturePolicy,
 * a platform method that needs API level 29.
 */
package app.support;

import android.media.AudioAttributes;

public final class AudioAttributesUtils {

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }
}
