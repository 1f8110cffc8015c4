// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.concurrency;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventType;

/** Holds a playback session open while a video plays and closes it when playback ends. */
public class ConcurrencyClient {
    /**
     * This stub keeps only this flag and sends no request to a session service, unlike the SDK's
     * client, which opens and closes the session on the server.
     */
    private boolean sessionActive;

    private static void update(ConcurrencyClient client, Event event) {
        if (EventType.DID_PLAY.equals(event.type)) {
            client.sessionActive = true;
        } else if (EventType.DID_STOP.equals(event.type) || EventType.COMPLETED.equals(event.type)) {
            client.sessionActive = false;
        }
    }

    public static void a(ConcurrencyClient client, Event event) { update(client, event); }

    public static void b(ConcurrencyClient client, Event event) { update(client, event); }

    public static void d(ConcurrencyClient client, Event event) { update(client, event); }

    public static void e(ConcurrencyClient client, Event event) { update(client, event); }

    public static void f(ConcurrencyClient client, Event event) { update(client, event); }

    public static void g(ConcurrencyClient client, Event event) { update(client, event); }

    public static void h(ConcurrencyClient client, Event event) { update(client, event); }

    public static void i(ConcurrencyClient client, Event event) { update(client, event); }

    public static void j(ConcurrencyClient client, Event event) { update(client, event); }

    public static void k(ConcurrencyClient client, Event event) { update(client, event); }
}
