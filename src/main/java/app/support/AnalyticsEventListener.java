/*
 * Forwards each player event to one of two static Analytics methods, using an int mode fixed at
 * construction.
 */
package app.support;

import com.brightcove.player.analytics.Analytics;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;

/**
 * Forwards player events to {@link Analytics}, picking the handler by mode.
 */
public final class AnalyticsEventListener implements EventListener {

    public final Analytics analytics;
    public final int mode;

    public AnalyticsEventListener(Analytics analytics, int mode) {
        this.mode = mode;
        this.analytics = analytics;
    }

    @Override
    public void processEvent(Event e) {
        // Only mode 0 goes to Analytics.l. Every other value, negative or positive, takes the
        // default branch to Analytics.c, since listing default first does not change how cases
        // match.
        switch (mode) {
            default: Analytics.c(analytics, e);break;
            case 0: Analytics.l(analytics, e);break;
        }
    }
}
