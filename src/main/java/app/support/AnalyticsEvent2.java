/*
 * Packs an event time, an exception and a kind code so a listener set can deliver one analytics
 * callback to each listener. invoke picks the static handler from the kind.
 */
package app.support;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEvent2 implements ListenerSet.Event {
   public final int eventKind;
   public final AnalyticsListener.EventTime eventTime;
   public final Exception error;

   public AnalyticsEvent2(AnalyticsListener.EventTime eventTime, Exception error, int eventKind) {
      this.eventKind = eventKind;
      this.eventTime = eventTime;
      this.error = error;
   }

   @Override
   public final void invoke(Object listener) {
      // Kind 0 casts the error to ExoPlaybackException, so it must hold that type or null. Any
      // other kind passes the exception to g uncast.
      switch (this.eventKind) {
      case 0:
         AnalyticsCollector.d(this.eventTime, (ExoPlaybackException) this.error, (AnalyticsListener) listener);
         return;
      default:
         AnalyticsCollector.g(this.eventTime, this.error, (AnalyticsListener) listener);
         return;
      }
   }
}
