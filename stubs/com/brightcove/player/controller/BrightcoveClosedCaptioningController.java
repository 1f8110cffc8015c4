// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.controller;

import android.content.DialogInterface;

import com.brightcove.player.event.Event;
import com.brightcove.player.view.BaseVideoView;

import java.util.HashMap;
import java.util.Map;

/** Tracks whether captions are shown and which caption track the user picked. */
public class BrightcoveClosedCaptioningController {
    private final BaseVideoView videoView;
    private boolean captionsShowing;
    private int selectedTrack = -1;

    public BrightcoveClosedCaptioningController(BaseVideoView videoView) {
        this.videoView = videoView;
    }

    /** A pick in the caption dialog selects that track and closes the dialog. */
    public static void b(BrightcoveClosedCaptioningController controller, DialogInterface dialog, int which) {
        controller.selectedTrack = which;
        Map<String, Object> properties = new HashMap<>();
        properties.put("selectedTrack", which);
        controller.videoView.getEventEmitter().emit("selectClosedCaptionTrack", properties);
        dialog.dismiss();
    }

    public static void d(BrightcoveClosedCaptioningController controller, Event event) {
        e(controller, event);
    }

    public static void e(BrightcoveClosedCaptioningController controller, Event event) {
        Object showing = event.getProperty("boolean");
        if (showing instanceof Boolean) {
            controller.captionsShowing = (Boolean) showing;
        }
    }
}
