/*
 * Replays one stored event time and payload against each listener handed in by a ListenerSet, with
 * kind 0 sending the payload to the collector as a String and any other kind as MediaLoadData.
 */
package app.support;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsDispatch implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final Object payload;

    public AnalyticsDispatch(AnalyticsListener.EventTime eventTime, Object payload, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.payload = payload;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object listener) {
        // The kind is fixed at construction, so the payload's type must match it or the cast below
        // throws ClassCastException when a listener is invoked.
        switch (this.kind) {
            case 0:
                AnalyticsCollector.j(this.eventTime, (String) this.payload, (AnalyticsListener) listener);
                return;
            // Every nonzero kind reaches this branch, not only kind 1.
            default:
                AnalyticsCollector.b0(this.eventTime, (MediaLoadData) this.payload, (AnalyticsListener) listener);
                return;
        }
    }
}
