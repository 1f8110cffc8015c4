/*
 * Returns ExoPlayer's C.TIME_UNSET, whatever bandwidth meter is passed in.
 */
package app.support;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class PlaybackTimeUtil {
    public static long getUnsetTime(BandwidthMeter bandwidthMeter) {
        return C.TIME_UNSET;
    }
}
