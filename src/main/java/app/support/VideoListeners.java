/*
 * Static helpers taking an ExoPlayer VideoListener and size values; every method body is empty, so
 * each call returns at once without touching the listener.
 */
package app.support;

import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.exoplayer2.video.VideoSize;

public final class VideoListeners {

    public static void registerListener(VideoListener videoListener) {
    }

    public static void notifySurfaceSizeChanged(VideoListener videoListener, int width, int height) {
    }

    @Deprecated
    public static void notifyVideoSize(VideoListener videoListener, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    public static void notifyVideoSizeChanged(VideoListener videoListener, VideoSize videoSize) {
    }
}
