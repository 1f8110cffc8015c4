// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.view;

import android.app.Activity;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventType;

/** An activity hosting a video view; it tracks whether the player is in full screen. */
public class BrightcovePlayer extends Activity {
    boolean fullScreen;

    public static void a(BrightcovePlayer player, Event event) {
        player.fullScreen = EventType.ENTER_FULL_SCREEN.equals(event.type);
    }

    public static void b(BrightcovePlayer player, Event event) {
        player.fullScreen = EventType.ENTER_FULL_SCREEN.equals(event.type);
    }
}
