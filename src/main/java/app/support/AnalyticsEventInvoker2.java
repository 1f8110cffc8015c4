/*
 * Delivers one analytics event with a fixed event time to a listener, using eventIndex to choose
 * which AnalyticsCollector static method to call.
 */
package app.support;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker2 implements ListenerSet.Event {
    public final int eventIndex;
    public final AnalyticsListener.EventTime newEventTime;

    public AnalyticsEventInvoker2(AnalyticsListener.EventTime newEventTime, int eventIndex) {
        this.eventIndex = eventIndex;
        this.newEventTime = newEventTime;
    }

    @Override
    public final void invoke(Object listener) {
        // Only index 0 picks x; every other index, negative ones included, falls through to R. The
        // listener must be an AnalyticsListener, or the cast throws ClassCastException.
        switch (eventIndex) {
            case 0:
                AnalyticsCollector.x(newEventTime, (AnalyticsListener) listener);
                return;
            default:
                AnalyticsCollector.R(newEventTime, (AnalyticsListener) listener);
                return;
        }
    }
}
