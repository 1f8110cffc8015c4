// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.event;

import android.util.Log;

/** Logs every event of an emitter under a tag. */
public class EventLogger {
    public EventLogger(EventEmitter emitter, final boolean verbose, final String tag) {
        emitter.on(EventEmitterImpl.ANY, new EventListener() {
            @Override
            public void processEvent(Event event) {
                Log.d(tag, verbose ? event.toString() : event.type);
            }
        });
    }
}
