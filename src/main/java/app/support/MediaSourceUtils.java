/*
 * MediaSource helpers that ignore their argument: the manifest and timeline are always null, and
 * every source reports as seekable.
 */
package app.support;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;

public final class MediaSourceUtils {
    @Deprecated
    public static Object getManifest(MediaSource mediaSource) {
        return null;
    }

    public static Timeline getTimeline(MediaSource mediaSource) {
        return null;
    }

    public static boolean isSeekable(MediaSource mediaSource) {
        return true;
    }
}
