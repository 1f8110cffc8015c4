/*
 * Packages one analytics notification for delivery through ListenerSet. It holds the event time,
 * an untyped payload and a numeric selector. For each listener, invoke() uses the selector to pick
 * the static AnalyticsCollector helper that receives them.
 */
package app.support;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

public final class ListenerEvent implements ListenerSet.Event {
	public final int eventType;
	public final AnalyticsListener.EventTime eventTime;
	public final Object payload;

	public ListenerEvent(AnalyticsListener.EventTime eventTime, Object payload, int eventType) {
		this.eventType = eventType;
		this.eventTime = eventTime;
		this.payload = payload;
	}

	@Override
	public void invoke(Object listener) {
		// The selector decides how payload is cast: 0 expects a List, 1 a MediaLoadData, and any
		// other value an Exception. A mismatched payload throws ClassCastException at dispatch
		// time.
		switch (this.eventType) {
			case 0:
				AnalyticsCollector.y(eventTime, (List) payload, (AnalyticsListener) listener);
				return;
			case 1:
				AnalyticsCollector.W(eventTime, (MediaLoadData) payload, (AnalyticsListener) listener);
				return;
			default:
				AnalyticsCollector.Z(eventTime, (Exception) payload, (AnalyticsListener) listener);
		}
	}
}
