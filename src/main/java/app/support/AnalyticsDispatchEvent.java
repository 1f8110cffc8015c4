/*
 * Carries an event time and decoder counters so a ListenerSet can replay one decoder event to each
 * AnalyticsListener; invoke passes both values plus the listener to one of two static
 * AnalyticsCollector methods, chosen by kind.
 */
package app.support;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsDispatchEvent implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final DecoderCounters decoderCounters;

    public AnalyticsDispatchEvent(AnalyticsListener.EventTime eventTime, int i, DecoderCounters decoderCounters) {
        this.kind = i;
        this.eventTime = eventTime;
        this.decoderCounters = decoderCounters;
    }

    @Override
    public final void invoke(Object obj) {
        // Only kind 0 picks AnalyticsCollector.P; any other value, including a negative one, falls
        // through to m.
        switch (this.kind) {
            case 0:
                AnalyticsCollector.P(this.eventTime, this.decoderCounters, (AnalyticsListener) obj);
                return;
            default:
                AnalyticsCollector.m(this.eventTime, this.decoderCounters, (AnalyticsListener) obj);
                return;
        }
    }
}
