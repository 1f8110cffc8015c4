// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.event;

import java.util.Map;

public interface EventEmitter {
    /** Registers a listener for one event type ("*" for all); returns a token. */
    int on(String type, EventListener listener);

    /** Removes every listener. */
    void off();

    void emit(String type);

    void emit(String type, Map<String, Object> properties);

    void enable();

    void disable();
}
