// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.mediacontroller;

import com.brightcove.player.event.Event;

/** Moves its seek bar to the playhead of the events it is given. */
public class BrightcoveSeekBarController {
    private final BrightcoveSeekBar seekBar;

    public BrightcoveSeekBarController(BrightcoveSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    public static void a(BrightcoveSeekBarController controller, Event event) {
        if (event.properties.containsKey("playheadPosition")) {
            controller.seekBar.setProgress(event.getIntegerProperty("playheadPosition"));
        }
    }
}
