// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.mediacontroller.buttons;

import android.view.View;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventType;

/** Marks its button selected while the player is in full screen. */
public class FullScreenButtonController {
    private final View button;

    public FullScreenButtonController(View button) {
        this.button = button;
    }

    public static void a(FullScreenButtonController controller, Event event) {
        b(controller, event);
    }

    public static void b(FullScreenButtonController controller, Event event) {
        if (EventType.ENTER_FULL_SCREEN.equals(event.type)) {
            controller.button.setSelected(true);
        } else if (EventType.EXIT_FULL_SCREEN.equals(event.type)) {
            controller.button.setSelected(false);
        }
    }
}
