/*
 * Deferred analytics call for a ListenerSet: it stores an event time and a payload and, when
 * invoked with a listener, hands all three to one of two static AnalyticsCollector methods chosen
 * by eventKind.
 */
package app.support;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEvent6 implements ListenerSet.Event
{

    public final int eventKind;
    public final AnalyticsListener.EventTime eventTime;
    public final Object payload;

    @Override
    public final void invoke(Object obj)
    {
        // Kind 0 treats the payload as an Exception; every other kind treats it as
        // AudioAttributes, so a payload of the wrong type fails with ClassCastException when
        // invoked.
        switch (eventKind) {
            case 0 :
                AnalyticsCollector.o(eventTime, (Exception)payload, (AnalyticsListener)obj);
                return;
            default :
                AnalyticsCollector.f0(eventTime, (AudioAttributes)payload, (AnalyticsListener)obj);
        }

    }

    public AnalyticsEvent6(AnalyticsListener.EventTime eventTime, Object obj, int eventKind)
    {
        this.eventKind = eventKind;
        this.eventTime = eventTime;
        this.payload = obj;
    }
}
