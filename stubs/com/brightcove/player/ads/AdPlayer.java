// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.ads;

public interface AdPlayer {
    /** Receives ad playback callbacks. */
    interface Listener {
    }
}
