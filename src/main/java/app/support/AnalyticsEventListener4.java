/*
 * Adapts player events to static Analytics calls: each event is passed, with the Analytics
 * instance captured at construction, to one of two handlers picked by the case id.
 */
package app.support;

import com.brightcove.player.analytics.Analytics;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;

public final class AnalyticsEventListener4 implements EventListener {
  
  public final int caseId;
  public final Analytics analytics;
  
  public AnalyticsEventListener4(final Analytics analytics, final int caseId) {
    this.caseId = caseId;
    this.analytics = analytics;
  }
  
  @Override
  public final void processEvent(final Event event) {
    // Only id 0 picks f; any other id, negative included, picks p.
    switch (this.caseId) {
      case 0: {
        Analytics.f(this.analytics, event);
        return;
      }
      default: {
        Analytics.p(this.analytics, event);
        return;
      }
    }
  }
}
