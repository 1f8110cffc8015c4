package app.support;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** A module object of the app graph that the factories hold; kind tells which one it stands for. */
public final class AnalyticsEvents {
    public final int kind;

    public AnalyticsEvents(int kind) {
        this.kind = kind;
    }

    /**
     * Tracks a token purchase whose consumption failed (the sync worker retries it), with the
     * source the top-up came from, like the other "LV TopUp" events.
     */
    public static void trackTokenConsumptionFailed(String source, String orderId, String purchaseToken) {
        EventSink sink = EventSink.getTracker();
        if (sink != null) {
            sink.trackEvent(new AnalyticsEvent11("LV TopUp Consumption Failed", MapsKt.linkedMapOf(new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("source", source), new Pair("order_id", orderId), new Pair("purchase_token", purchaseToken), new Pair("payment_platform", "playstore")), false, 124));
        }
    }
}
