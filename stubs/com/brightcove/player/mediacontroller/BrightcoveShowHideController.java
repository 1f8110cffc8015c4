// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.mediacontroller;

import android.view.View;
import android.widget.Button;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventType;

/** Shows or hides a view as the media controls are shown or hidden. */
public class BrightcoveShowHideController {
    private final View view;

    public BrightcoveShowHideController(View view) {
        this.view = view;
    }

    public static void a(BrightcoveShowHideController controller, Event event) {
        if (EventType.DID_SHOW_MEDIA_CONTROLS.equals(event.type)) {
            controller.view.setVisibility(View.VISIBLE);
        } else if (EventType.DID_HIDE_MEDIA_CONTROLS.equals(event.type)) {
            controller.view.setVisibility(View.INVISIBLE);
        }
    }

    /** Gives the button the focus. */
    public static void c(Button button) {
        button.requestFocus();
    }
}
