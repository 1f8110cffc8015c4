// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.controller;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventType;

/** Tracks whether the player is in full screen. */
public class FullScreenController {
    private boolean fullScreen;

    public static void a(FullScreenController controller, Event event) {
        b(controller, event);
    }

    public static void b(FullScreenController controller, Event event) {
        if (EventType.ENTER_FULL_SCREEN.equals(event.type)) {
            controller.fullScreen = true;
        } else if (EventType.EXIT_FULL_SCREEN.equals(event.type)) {
            controller.fullScreen = false;
        }
    }
}
