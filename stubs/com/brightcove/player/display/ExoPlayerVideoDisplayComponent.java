// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.display;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventType;

/** The display component of a player that renders nothing; it follows the playhead from the events it is given. */
public class ExoPlayerVideoDisplayComponent {
    /** Receives playback information callbacks. */
    public interface InfoListener {
    }

    private int playheadPosition;

    private static void update(ExoPlayerVideoDisplayComponent component, Event event) {
        if (event.properties.containsKey("playheadPosition")) {
            component.playheadPosition = event.getIntegerProperty("playheadPosition");
        } else if (EventType.DID_STOP.equals(event.type)) {
            component.playheadPosition = 0;
        }
    }

    public static void g(ExoPlayerVideoDisplayComponent component, Event event) { update(component, event); }

    public static void h(ExoPlayerVideoDisplayComponent component, Event event) { update(component, event); }

    public static void i(ExoPlayerVideoDisplayComponent component, Event event) { update(component, event); }
}
