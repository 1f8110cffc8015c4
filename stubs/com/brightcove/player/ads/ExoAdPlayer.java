// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.ads;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventType;

/** An ad player that plays nothing; it follows the ad break state from the events it is given. */
public class ExoAdPlayer implements AdPlayer {
    private static volatile long lastBitrateEstimate;
    private boolean playingAd;

    private static void update(ExoAdPlayer player, Event event) {
        if (EventType.DID_PLAY.equals(event.type)) {
            player.playingAd = true;
        } else if (EventType.DID_PAUSE.equals(event.type) || EventType.DID_STOP.equals(event.type)
                || EventType.COMPLETED.equals(event.type)) {
            player.playingAd = false;
        }
    }

    public static void b(ExoAdPlayer player, Event event) { update(player, event); }

    public static void c(ExoAdPlayer player, Event event) { update(player, event); }

    public static void e(ExoAdPlayer player, Event event) { update(player, event); }

    public static void f(ExoAdPlayer player, Event event) { update(player, event); }

    public static void g(ExoAdPlayer player, Event event) { update(player, event); }

    /** Keeps the latest bandwidth estimate. */
    public static void d(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        lastBitrateEstimate = bitrateEstimate;
    }
}
