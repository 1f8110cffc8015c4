// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.controller;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventType;

/** Tracks whether playback is under way. */
public class VideoPlaybackController {
    private boolean playing;

    public static void a(VideoPlaybackController controller, Event event) {
        if (EventType.DID_PLAY.equals(event.type)) {
            controller.playing = true;
        } else if (EventType.DID_PAUSE.equals(event.type) || EventType.DID_STOP.equals(event.type)
                || EventType.COMPLETED.equals(event.type)) {
            controller.playing = false;
        }
    }
}
