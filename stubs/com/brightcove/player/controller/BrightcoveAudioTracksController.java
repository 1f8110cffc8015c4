// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.controller;

import com.brightcove.player.event.Event;

/** Remembers the audio track named by the last track event. */
public class BrightcoveAudioTracksController {
    private Object selectedTrack;

    public static void a(BrightcoveAudioTracksController controller, Event event) {
        d(controller, event);
    }

    public static void d(BrightcoveAudioTracksController controller, Event event) {
        if (event.properties.containsKey("audioTrack")) {
            controller.selectedTrack = event.getProperty("audioTrack");
        }
    }
}
