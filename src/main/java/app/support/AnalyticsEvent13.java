/*
 * Builds named analytics events. Each constructor fixes an event name and fills an
 * insertion-ordered map of properties, then passes both to the NamedAnalyticsEvent constructor
 * along with two fixed arguments. Callers pick an event by choosing the overload whose parameter
 * list matches, and two constructors also choose among event names by an int code. Most events add
 * an "Event Timestamp" of whole seconds since the epoch, stored as a string. That value is taken
 * when the object is built.
 */
package app.support;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class AnalyticsEvent13 extends NamedAnalyticsEvent {

    /**
     * Orientation change in a live stream. The stream timestamp is stored as a boxed Long, while
     * the event timestamp is text, so the two keys carry different value types.
     */
    public AnalyticsEvent13(long streamTimestamp, String performerGoplayUsername, String eventId, String streamId, String streamSessionId, String orientation, String customerId) {
        // Dividing milliseconds by 1000 truncates, so 1700000000999 ms gives "1700000000".
        super("LV Streaming Orientation Changed", MapsKt.linkedMapOf(new Pair("Event ID", eventId), new Pair("Stream ID", streamId), new Pair("Stream Timestamp", Long.valueOf(streamTimestamp)), new Pair("Stream Session ID", streamSessionId), new Pair("performer_user_name", performerGoplayUsername), new Pair("Orientation", orientation), new Pair("Customer ID", customerId), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000))), false, 124);
    }

    /**
     * Top-up purchase. payment_platform is always "playstore" here, and sku_token_value and
     * token_balance are stored as boxed numbers, not strings.
     */
    public AnalyticsEvent13(int skuTokenValue, long tokenBalance, String source, String skuIdSelected, String skuNameSelected, String orderId) {
        super("LV TopUp Purchase Completed", MapsKt.linkedMapOf(new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("source", source), new Pair("token_balance", Long.valueOf(tokenBalance)), new Pair("sku_id_selected", skuIdSelected), new Pair("sku_name_selected", skuNameSelected), new Pair("sku_token_value", Integer.valueOf(skuTokenValue)), new Pair("payment_platform", "playstore"), new Pair("order_id", orderId)), false, 124);
    }

    /**
     * Private room exit. It uses the same stream keys as the orientation event, but adds Room ID
     * and has no stream timestamp.
     */
    public AnalyticsEvent13(String performerGoplayUsername, String eventId, String streamId, String streamSessionId, String roomId, String customerId) {
        super("LV Private Room Exit", MapsKt.linkedMapOf(new Pair("Event ID", eventId), new Pair("Stream ID", streamId), new Pair("Stream Session ID", streamSessionId), new Pair("performer_user_name", performerGoplayUsername), new Pair("Room ID", roomId), new Pair("Customer ID", customerId), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000))), false, 124);
    }

    /**
     * Remind-me local notification. Stream Timestamp is fixed at -1, and the customer key is
     * spelled CustomerID without a space, unlike the stream events.
     */
    public AnalyticsEvent13(String eventId, String eventTitle, String eventDateTimeStarted, String userNickname, String customerId, String source, int eventType) {
        super("LV Remind Me Local Push Notif Received", MapsKt.linkedMapOf(new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("Event ID", eventId), new Pair("Event Title", eventTitle), new Pair("Event DateTime Started", eventDateTimeStarted), new Pair("User Nickname", userNickname), new Pair("CustomerID", customerId), new Pair("Stream Timestamp", -1L), new Pair("source", source)), false, 124);
    }

    /**
     * Share button click before the event. Medium is always "-" and When is always "before".
     */
    public AnalyticsEvent13(String eventId, String eventTitle, String eventDateTimeStarted, String performerGoplayUsername, String streamId, String userNickname, String eventTimeLeft, String customerId) {
        super("LV Event Share Button Clicked", MapsKt.linkedMapOf(new Pair("Event ID", eventId), new Pair("Event Title", eventTitle), new Pair("Event DateTime Started", eventDateTimeStarted), new Pair("performer_user_name", performerGoplayUsername), new Pair("Stream ID", streamId), new Pair("User Nickname", userNickname), new Pair("Event Time Left", eventTimeLeft), new Pair("Medium", "-"), new Pair("Customer ID", customerId), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("When", "before")), false, 124);
    }

    // eventType 4: payment data sync job, 12: mission profile page button, anything else: download init.
    public AnalyticsEvent13(String first, String second, String third, int eventType) {
        // For code 4, the three strings become CustomerID, SKU_ID and Order_ID. For 12, a
        // timestamp comes first, then device_id, session id and goplay_user_id. Any other code
        // gives CatalogTitle, CatalogID and ContentType. The name and the map are chosen by the
        // same tests, so they always match.
        super(eventType == 4 ? "StartPaymentDataSyncJob"
                        : eventType == 12 ? "LV Mission Profile Page Button Clicked" : "DownloadInit",
                eventType == 4 ? MapsKt.linkedMapOf(new Pair("CustomerID", first), new Pair("SKU_ID", second), new Pair("Order_ID", third))
                        : eventType == 12 ? MapsKt.linkedMapOf(new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("device_id", first), new Pair("session id", second), new Pair("goplay_user_id", third))
                        : MapsKt.linkedMapOf(new Pair("CatalogTitle", first), new Pair("CatalogID", second), new Pair("ContentType", third)),
                false, 124);
    }

    /**
     * Network state change in a live stream. networkState and networkReason are stored under
     * Change To and Reason, after the shared stream keys.
     */
    public AnalyticsEvent13(long streamTimestamp, String eventId, String eventTitle, String eventDateTimeStarted, String performerGoplayUsername, String voucherCode, String streamId, String streamSessionId, String customerId, String networkState, String networkReason) {
        super("LV Agora Network State Changed", MapsKt.linkedMapOf(new Pair("Event ID", eventId), new Pair("Event Title", eventTitle), new Pair("Event DateTime Started", eventDateTimeStarted), new Pair("performer_user_name", performerGoplayUsername), new Pair("Voucher Code", voucherCode), new Pair("Stream ID", streamId), new Pair("Stream Timestamp", Long.valueOf(streamTimestamp)), new Pair("Stream Session ID", streamSessionId), new Pair("Customer ID", customerId), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("Change To", networkState), new Pair("Reason", networkReason)), false, 124);
    }

    /**
     * PlayInfo takes the caller's map as given, so its keys and their order are whatever the
     * caller built.
     */
    public AnalyticsEvent13(LinkedHashMap map) {
        super("PlayInfo", map, false, 124);
    }

    /**
     * Leaderboard message. The position is stored as a boxed Integer.
     */
    public AnalyticsEvent13(String eventId, String eventTitle, String eventDateTimeStarted, int leaderboardPosition, String message) {
        super("LV Leaderboard Message", MapsKt.linkedMapOf(new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("Event ID", eventId), new Pair("Event Title", eventTitle), new Pair("Event DateTime Started", eventDateTimeStarted), new Pair("Leaderboard Position", Integer.valueOf(leaderboardPosition)), new Pair("Message", message)), false, 124);
    }

    /**
     * Takes no input; the navigation source is always MyAccountScreen.
     */
    public AnalyticsEvent13() {
        super("SourceToPromoCode", MapsKt.linkedMapOf(new Pair("NavigationSource", "MyAccountScreen")), false, 124);
    }

    /**
     * Tipping button click on a catalog item, keyed by customer and catalog ids.
     */
    public AnalyticsEvent13(String customerId, String catalogId, String catalogBrightcoveId, String catalogTitle) {
        super("ClickTippingButton", MapsKt.linkedMapOf(new Pair("CustomerID", customerId), new Pair("CatalogID", catalogId), new Pair("catalog_brightcove_id", catalogBrightcoveId), new Pair("CatalogTitle", catalogTitle)), false, 124);
    }

    /**
     * Forward seek during playback. ForwardInterval is a fixed 10000, and the two booleans are
     * boxed.
     */
    public AnalyticsEvent13(String playbackSessionId, String catalogTitle, String catalogId, String contentType, boolean isDownloaded, boolean isOnline, int videoPosition) {
        super("PlaybackForward", MapsKt.linkedMapOf(new Pair("PlaybackSessionId", playbackSessionId), new Pair("CatalogTitle", catalogTitle), new Pair("CatalogID", catalogId), new Pair("ContentType", contentType), new Pair("isDownloaded", Boolean.valueOf(isDownloaded)), new Pair("isOnline", Boolean.valueOf(isOnline)), new Pair("VideoPosition", Integer.valueOf(videoPosition)), new Pair("ForwardInterval", 10000)), false, 124);
    }

    /**
     * Detail screen opened from a deep link. Only title, id and price vary: validityTime is 0 and
     * playbackInitiated is false. This is the one constructor that passes true and 108 instead of
     * false and 124.
     */
    public AnalyticsEvent13(String catalogTitle, String catalogId, int price) {
        super("LoadDetailScreen", MapsKt.linkedMapOf(new Pair("CatalogTitle", catalogTitle), new Pair("CatalogID", catalogId), new Pair("ContentType", "Catalogue"), new Pair("ExternalEvent", "deep link"), new Pair("Price", Integer.valueOf(price)), new Pair("validityTime", 0), new Pair("playbackInitiated", Boolean.FALSE)), true, 108);
    }

    // eventType 14 reports a failed promo code redemption; any other value reports "For you applied".
    public AnalyticsEvent13(String value, int eventType) {
        // With code 14, the value is stored as PromoCode. With any other code, it is stored as
        // Customer ID next to a timestamp.
        super(eventType != 14 ? "For you applied" : "RedeemPromoCodeFailed",
                eventType != 14
                        ? MapsKt.linkedMapOf(new Pair("Customer ID", value), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)))
                        : MapsKt.linkedMapOf(new Pair("PromoCode", value)),
                false, 124);
    }
}
