// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.analytics;

import com.brightcove.player.event.Event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Collects the player events it is handed; nothing is sent anywhere. */
public class Analytics {
    private final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());

    private static void track(Analytics analytics, Event event) {
        analytics.events.add(event);
    }

    public static void c(Analytics analytics, Event event) { track(analytics, event); }

    public static void d(Analytics analytics, Event event) { track(analytics, event); }

    public static void e(Analytics analytics, Event event) { track(analytics, event); }

    public static void f(Analytics analytics, Event event) { track(analytics, event); }

    public static void g(Analytics analytics, Event event) { track(analytics, event); }

    public static void i(Analytics analytics, Event event) { track(analytics, event); }

    public static void j(Analytics analytics, Event event) { track(analytics, event); }

    public static void l(Analytics analytics, Event event) { track(analytics, event); }

    public static void n(Analytics analytics, Event event) { track(analytics, event); }

    public static void p(Analytics analytics, Event event) { track(analytics, event); }

    public static void t(Analytics analytics, Event event) { track(analytics, event); }

    public static void v(Analytics analytics, Event event) { track(analytics, event); }

    public static void w(Analytics analytics, Event event) { track(analytics, event); }
}
