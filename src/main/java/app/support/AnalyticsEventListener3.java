/*
 * Event listener that forwards each event, together with the held Analytics instance, to one of
 * two static Analytics methods picked by the kind fixed at construction: j for kind 0 and n for
 * any other value.
 */
package app.support;

import com.brightcove.player.analytics.Analytics;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;

public final class AnalyticsEventListener3 implements EventListener {
    public final int kind;
    public final Analytics analytics;

    public AnalyticsEventListener3(Analytics analytics, int i) {
        this.kind = i;
        this.analytics = analytics;
    }

    @Override
    public final void processEvent(Event event) {
        switch (this.kind) {
            case 0:
                Analytics.j(this.analytics, event);
                return;
            default:
                Analytics.n(this.analytics, event);
                return;
        }
    }
}
