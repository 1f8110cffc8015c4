/*
 * Static methods that take an ads event listener plus the event data and return without using
 * either. Every body is empty, so none of these calls reaches the listener or changes the
 * exception, data spec or playback state passed in.
 */
package app.support;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;

// No-op handlers for AdsLoader.EventListener callbacks
public final class AdsEventNotifier {
    /**
     * The exception and data spec are accepted but neither forwarded nor stored.
     */
    public static void notifyAdLoadError(AdsLoader.EventListener eventListener,
            AdsMediaSource.AdLoadException adLoadException, DataSpec dataSpec) {
    }

    public static void notifyAdTapped(AdsLoader.EventListener eventListener) {
    }

    public static void notifyAdPlaybackState(AdsLoader.EventListener eventListener,
            AdPlaybackState adPlaybackState) {
    }

    public static void notifyAdClicked(AdsLoader.EventListener eventListener) {
    }
}
