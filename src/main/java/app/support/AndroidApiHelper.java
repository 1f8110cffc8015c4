/*
 * Static pass-throughs to two platform calls: releasing a held audio focus request, and making a
 * job builder wait (or not) until device storage is no longer low.
 */
package app.support;

import android.app.job.JobInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class AndroidApiHelper {

    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    public static void setStorageNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }
}
