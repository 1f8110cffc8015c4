// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.mediacontroller.buttons;

import android.view.View;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventType;

/** Shows its audio tracks button once a video is set, and hides it when the play list is stopped. */
public class AudioTracksButtonController {
    private final View button;

    public AudioTracksButtonController(View button) {
        this.button = button;
    }

    private static void update(AudioTracksButtonController controller, Event event) {
        if (EventType.DID_SET_VIDEO.equals(event.type)) {
            controller.button.setVisibility(event.getProperty("video") != null ? View.VISIBLE : View.GONE);
        } else if (EventType.DID_STOP.equals(event.type)) {
            controller.button.setVisibility(View.GONE);
        }
    }

    public static void a(AudioTracksButtonController controller, Event event) {
        update(controller, event);
    }

    public static void b(AudioTracksButtonController controller, Event event) {
        update(controller, event);
    }
}
