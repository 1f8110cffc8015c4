// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Dispatches each emitted event, in registration order, to the listeners of its type and of "*". */
public class EventEmitterImpl implements EventEmitter {
    public static final String ANY = "*";

    private final Map<String, Map<Integer, EventListener>> listeners = new LinkedHashMap<>();
    private int nextToken;
    private boolean enabled = true;

    @Override
    public synchronized int on(String type, EventListener listener) {
        Map<Integer, EventListener> forType = listeners.get(type);
        if (forType == null) {
            forType = new LinkedHashMap<>();
            listeners.put(type, forType);
        }
        int token = nextToken++;
        forType.put(token, listener);
        return token;
    }

    @Override
    public synchronized void off() {
        listeners.clear();
    }

    @Override
    public void emit(String type) {
        emit(type, null);
    }

    @Override
    public void emit(String type, Map<String, Object> properties) {
        List<EventListener> targets = new ArrayList<>();
        synchronized (this) {
            if (!enabled) {
                return;
            }
            Map<Integer, EventListener> forType = listeners.get(type);
            if (forType != null) {
                targets.addAll(forType.values());
            }
            Map<Integer, EventListener> forAny = listeners.get(ANY);
            if (forAny != null) {
                targets.addAll(forAny.values());
            }
        }
        Event event = new Event(type, properties);
        for (EventListener listener : targets) {
            listener.processEvent(event);
        }
    }

    @Override
    public synchronized void enable() {
        enabled = true;
    }

    @Override
    public synchronized void disable() {
        enabled = false;
    }
}
