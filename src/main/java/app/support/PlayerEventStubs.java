/*
 * Deprecated static hooks for player info and analytics events. Both take listener, name and
 * numeric arguments and do nothing with them, so calling either has no effect.
 */
package app.support;

import com.brightcove.player.display.ExoPlayerVideoDisplayComponent;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class PlayerEventStubs {
    @Deprecated
    public static void onLegacyEvent(ExoPlayerVideoDisplayComponent.InfoListener infoListener, AnalyticsListener.EventTime eventTime, int code, String name, long value) {
    }

    @Deprecated
    public static void onLegacyTiming(ExoPlayerVideoDisplayComponent.InfoListener infoListener, String name, long first, long second) {
    }
}
