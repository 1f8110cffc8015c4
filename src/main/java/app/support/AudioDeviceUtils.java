/*
 * Registers a callback for audio device changes on an AudioManager.
 */
package app.support;

import android.media.AudioDeviceCallback;
import android.media.AudioManager;

public final class AudioDeviceUtils {
    public static void registerAudioDeviceCallback(AudioManager audioManager, AudioDeviceCallback audioDeviceCallback) {
        // A null handler makes the callbacks run on the main thread's looper.
        audioManager.registerAudioDeviceCallback(audioDeviceCallback, null);
    }
}
