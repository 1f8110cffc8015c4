/*
 * Static hooks that match ExoPlayer DeviceListener's volume and device-info events, taking the
 * listener and the event data as parameters.
 */
package app.support;

import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.device.DeviceListener;

/**
 * Both callbacks do nothing.
 */
public final class DeviceListenerNotifier {
  public static void notifyDeviceVolumeChanged(
      DeviceListener deviceListener, int volume, boolean muted) {
  }

  public static void notifyDeviceInfoChanged(
      DeviceListener deviceListener, DeviceInfo deviceInfo) {
  }
}
