package app.support;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Tracked when the viewer leaves clean mode; the same properties as the toggle-on event of {@link TrackingEvent}. */
public final class CleanModeEvent extends NamedAnalyticsEvent {
    public CleanModeEvent(String performerUsername, String eventId, String streamId, long streamTimestamp, String streamSessionId, String customerId) {
        super("LV Clean Mode Toggle Off", MapsKt.linkedMapOf(new Pair<>("Event ID", eventId), new Pair<>("Stream ID", streamId),
                new Pair<>("Stream Timestamp", streamTimestamp), new Pair<>("Stream Session ID", streamSessionId),
                new Pair<>("performer_user_name", performerUsername), new Pair<>("Customer ID", customerId),
                new Pair<>("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000))), false, 124);
    }
}
