/*
 * Static wrappers that each make exactly one platform call: check the media-location permission,
 * set a view's scroll indicators, schedule an exact alarm that may fire while idle, and pick an
 * audio track's preferred output device.
 */
package app.support;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioTrack;
import android.view.View;

public final class CompatUtils
{
    public static int checkMediaLocationPermission(Context context)
    {
        // Returns PERMISSION_GRANTED or PERMISSION_DENIED for the calling process, as Context
        // defines them.
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }

    public static void setScrollIndicators(int indicators, View view)
    {
        view.setScrollIndicators(indicators);
    }

    public static void scheduleExactAlarm(AlarmManager alarmManager, long triggerAtMillis, PendingIntent operation)
    {
        // Type 0 is RTC_WAKEUP. That makes triggerAtMillis wall-clock milliseconds since the
        // epoch, and the alarm wakes the device.
        alarmManager.setExactAndAllowWhileIdle(0, triggerAtMillis, operation);
    }

    public static void setPreferredAudioDevice(AudioTrack audioTrack, AudioDeviceInfo audioDeviceInfo)
    {
        audioTrack.setPreferredDevice(audioDeviceInfo);
    }
}
