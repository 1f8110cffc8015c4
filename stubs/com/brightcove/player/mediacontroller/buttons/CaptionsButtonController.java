// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.mediacontroller.buttons;

import android.view.View;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventType;

/** Shows its captions button once a video is set, and hides it when the play list is stopped. */
public class CaptionsButtonController {
    private final View button;

    public CaptionsButtonController(View button) {
        this.button = button;
    }

    private static void update(CaptionsButtonController controller, Event event) {
        if (EventType.DID_SET_VIDEO.equals(event.type)) {
            controller.button.setVisibility(event.getProperty("video") != null ? View.VISIBLE : View.GONE);
        } else if (EventType.DID_STOP.equals(event.type)) {
            controller.button.setVisibility(View.GONE);
        }
    }

    public static void a(CaptionsButtonController controller, Event event) {
        update(controller, event);
    }

    public static void b(CaptionsButtonController controller, Event event) {
        update(controller, event);
    }
}
