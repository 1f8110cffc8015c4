// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.event;

/** Runs event handling on a worker thread. */
public abstract class BackgroundEventListener implements EventListener {
    Event pending;

    /** Handles the pending event, if any, once. */
    public static void a(BackgroundEventListener listener) {
        Event event = listener.pending;
        listener.pending = null;
        if (event != null) {
            listener.processEvent(event);
        }
    }
}
