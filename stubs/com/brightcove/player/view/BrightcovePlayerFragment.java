// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.view;

import androidx.fragment.app.Fragment;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventType;

/** A fragment hosting a video view; it tracks whether the player is in full screen. */
public class BrightcovePlayerFragment extends Fragment {
    boolean fullScreen;

    public static void a(BrightcovePlayerFragment fragment, Event event) {
        fragment.fullScreen = EventType.ENTER_FULL_SCREEN.equals(event.type);
    }
}
