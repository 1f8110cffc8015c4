// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.mediacontroller.buttons;

import android.view.View;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventType;

/** Shows its player options button once a video is set, and hides it when the play list is stopped. */
public class PlayerOptionsButtonController {
    private final View button;

    public PlayerOptionsButtonController(View button) {
        this.button = button;
    }

    private static void update(PlayerOptionsButtonController controller, Event event) {
        if (EventType.DID_SET_VIDEO.equals(event.type)) {
            controller.button.setVisibility(event.getProperty("video") != null ? View.VISIBLE : View.GONE);
        } else if (EventType.DID_STOP.equals(event.type)) {
            controller.button.setVisibility(View.GONE);
        }
    }

    public static void b(PlayerOptionsButtonController controller, Event event) {
        update(controller, event);
    }
}
