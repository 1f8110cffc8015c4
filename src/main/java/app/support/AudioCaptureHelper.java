/*
 * Sets the given AudioManager's allowed capture policy to the fixed value 1.
 */
package app.support;

import android.media.AudioManager;

public final class AudioCaptureHelper {
    public static void applyCapturePolicy(AudioManager audioManager) {
        audioManager.setAllowedCapturePolicy(1);
    }
}
