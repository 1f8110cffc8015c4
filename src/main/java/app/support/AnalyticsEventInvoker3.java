/*
 * Wraps one analytics callback as a ListenerSet event. The constructor stores an event time, a
 * payload and a type code. Each later invoke passes these to a static AnalyticsCollector method
 * picked by the code, casting the payload to the type that method expects.
 */
package app.support;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker3 implements ListenerSet.Event {
  public final int eventType;
  public final AnalyticsListener.EventTime eventTime;
  public final Object payload;

  public AnalyticsEventInvoker3(AnalyticsListener.EventTime eventTime, Object payload, int eventType) {
    this.eventType = eventType;
    this.eventTime = eventTime;
    this.payload = payload;
  }

  @Override
  public final void invoke(Object listener) {
    // Codes 0 and 1 cast the payload to String and DecoderCounters. Any other code falls to
    // PlaybackParameters, so a code that does not match its payload throws ClassCastException when
    // invoked.
    switch(this.eventType) {
      case 0:
        AnalyticsCollector.O(this.eventTime, (String)this.payload, (AnalyticsListener)listener);
        return;
      case 1:
        AnalyticsCollector.r(this.eventTime, (DecoderCounters)this.payload, (AnalyticsListener)listener);
        return;
      default:
        AnalyticsCollector.b(this.eventTime, (PlaybackParameters)this.payload, (AnalyticsListener)listener);
    }
  }
}
