/*
 * Forwards each player event to one of two static Analytics methods, chosen once by the eventType
 * given at construction: 0 sends the event to Analytics.w and any other value sends it to
 * Analytics.v.
 */
package app.support;

import com.brightcove.player.analytics.Analytics;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;

public final class AnalyticsEventListener2 implements EventListener {
	public final Analytics analytics;
	public final int eventType;
	public AnalyticsEventListener2(Analytics analytics,int eventType) {
		this.eventType = eventType;
		this.analytics = analytics;
	}
	@Override
	public final void processEvent(Event event) {
		switch (eventType) {
			case 0:
				Analytics.w(analytics, event);
				break;
			default:
				Analytics.v(analytics, event);
				break;
		}
	}
}
