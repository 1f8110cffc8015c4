/*
 * Builds named analytics events, each with an insertion-ordered property map, from plain values.
 * Each constructor fixes one event name and its keys, and several constructors pick between events
 * with a variant code. In those, any code other than the listed ones falls through to the last
 * event in the chain. Timestamps are whole seconds taken at construction time, so each instance
 * records when it was created, not when it is sent.
 */
package app.support;

import java.util.LinkedHashMap;

import kotlin.Pair;

public final class AnalyticsEvent9 extends NamedAnalyticsEvent {
    // variant selects which event is built from the single value
    public AnalyticsEvent9(String value, int variant) {
        // Variant 6 sends "LV Search Performed" with only the Keyword property. Variants 14 and 15
        // and the default use the value as an ID or access name. Variant 15 pairs it with two
        // fixed strings. Integer division drops the milliseconds, so 5,999 ms becomes "5".
        super(variant == 6 ? "LV Search Performed"
                        : variant == 14 ? "Click Skip Follow Suggestion"
                        : variant == 15 ? "SubscribeClick"
                        : "Edit Profile Save Button Clicked",
                variant == 6 ? kotlin.collections.MapsKt.linkedMapOf(new Pair[]{new Pair("Keyword", value)})
                        : variant == 14 ? kotlin.collections.MapsKt.linkedMapOf(new Pair[]{new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("CustomerID", value)})
                        : variant == 15 ? kotlin.collections.MapsKt.linkedMapOf(new Pair[]{new Pair("accessName", value), new Pair("accessType", "bundle"), new Pair("target", "onelink promo screen")})
                        : kotlin.collections.MapsKt.linkedMapOf(new Pair[]{new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("goplay_user_id", value)}),
                false, 124);
    }

    // variant selects which event the five values describe
    public AnalyticsEvent9(String first, String second, String third, String fourth, String fifth, int variant) {
        // Only variant 5 turns null second, third and fourth values into empty strings, while
        // first and fifth pass through as given. In variant 8 the argument order differs from the
        // map order: first is stored as performer_user_name and fifth as Customer ID.
        super(variant == 5 ? "LV Push Notif Click"
                        : variant == 8 ? "LV Join Private Room Button Clicked"
                        : variant == 12 ? "MarketingBannerVisible"
                        : "LV CoHost Invite Expired",
                variant == 5 ? kotlin.collections.MapsKt.linkedMapOf(new Pair[]{new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("Customer ID", first), new Pair("Profile ID", second == null ? "" : second), new Pair("Event ID", third == null ? "" : third), new Pair("Event Title", fourth == null ? "" : fourth), new Pair("Key", fifth)})
                        : variant == 8 ? kotlin.collections.MapsKt.linkedMapOf(new Pair[]{new Pair("Event ID", second), new Pair("Stream ID", third), new Pair("Stream Session ID", fourth), new Pair("performer_user_name", first), new Pair("Customer ID", fifth), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000))})
                        : variant == 12 ? kotlin.collections.MapsKt.linkedMapOf(new Pair[]{new Pair("ID", first), new Pair("CampaignName", second), new Pair("HorizontalPosition", third), new Pair("HomePosition", fourth), new Pair("Segment", fifth)})
                        : kotlin.collections.MapsKt.linkedMapOf(new Pair[]{new Pair("live_event_id", first), new Pair("live_event_uuid", second), new Pair("live_event_title", third), new Pair("performer_user_id", fourth), new Pair("cohost_user_id", fifth)}),
                false, 124);
    }

    /**
     * Stores streamTimestamp and streamDuration as boxed numbers rather than strings, unlike the
     * timestamp strings used elsewhere in this class.
     */
    public AnalyticsEvent9(String eventId, String eventTitle, String eventStartedAt, String performerGoplayUsername, String streamId, String userNickname, long streamTimestamp, int streamDuration, String streamSessionId, String errorCode, String errorMessage, String customerId) {
        super("LV Streaming Error", kotlin.collections.MapsKt.linkedMapOf(new Pair[]{new Pair("Event ID", eventId), new Pair("Event Title", eventTitle), new Pair("Event DateTime Started", eventStartedAt), new Pair("performer_user_name", performerGoplayUsername), new Pair("Stream ID", streamId), new Pair("User Nickname", userNickname), new Pair("Stream Timestamp", streamTimestamp), new Pair("Stream Duration", streamDuration), new Pair("Stream Session ID", streamSessionId), new Pair("ErrorCode", errorCode), new Pair("ErrorMsg", errorMessage), new Pair("Customer ID", customerId), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000))}), false, 124);
    }

    // variant selects which event the two values describe
    public AnalyticsEvent9(String first, String second, int variant) {
        // Variant 3 maps the two values to customer ID and subscription status. Variant 11 maps
        // them to country code and mobile number. Any other code produces a share-icon event keyed
        // by performer username and medium.
        super(variant == 3 ? "FetchProductSKU"
                        : variant == 11 ? "LoginOTPSubmit"
                        : "ClickShareIcon",
                variant == 3 ? kotlin.collections.MapsKt.linkedMapOf(new Pair[]{new Pair("CustomerID", first), new Pair("SubscriptionStatus", second)})
                        : variant == 11 ? kotlin.collections.MapsKt.linkedMapOf(new Pair[]{new Pair("CountryCode", first), new Pair("MobileNumber", second)})
                        : kotlin.collections.MapsKt.linkedMapOf(new Pair[]{new Pair("Performer Username", first), new Pair("Medium", second)}),
                false, 124);
    }

    /**
     * Records only the three event fields and adds no timestamp.
     */
    public AnalyticsEvent9(String eventId, String eventTitle, String eventStartedAt) {
        super("LV Register Button Clicked", kotlin.collections.MapsKt.linkedMapOf(new Pair[]{new Pair("Event ID", eventId), new Pair("Event Title", eventTitle), new Pair("Event DateTime Started", eventStartedAt)}), false, 124);
    }

    /**
     * The two booleans and the video position are kept as boxed values in the map and are not
     * converted to text.
     */
    public AnalyticsEvent9(String playbackSessionId, String catalogTitle, String catalogId, String contentType, boolean isDownloaded, boolean isOnline, int videoPosition) {
        super("PlaybackResumed", kotlin.collections.MapsKt.linkedMapOf(new Pair[]{new Pair("PlaybackSessionId", playbackSessionId), new Pair("CatalogTitle", catalogTitle), new Pair("CatalogID", catalogId), new Pair("ContentType", contentType), new Pair("isDownloaded", isDownloaded), new Pair("isOnline", isOnline), new Pair("VideoPosition", videoPosition)}), false, 124);
    }

    /**
     * Sends the event name with an empty property map.
     */
    public AnalyticsEvent9() {
        super("AppUpdateFailed", new LinkedHashMap(), false, 124);
    }

    /**
     * Converts the balance to its decimal text, so 1500 becomes "1500".
     */
    public AnalyticsEvent9(long tokenBalance) {
        super("Token Widget clicked", kotlin.collections.MapsKt.linkedMapOf(new Pair[]{new Pair("token_balance", String.valueOf(tokenBalance))}), false, 124);
    }

    /**
     * The first key is a seconds timestamp computed here. The remaining entries keep the given
     * order, and the stream timestamp, duration and nudge ID stay numeric.
     */
    public AnalyticsEvent9(String eventUuid, String eventId, String eventTitle, String performerGoplayUsername, String customerId, String streamSessionId, long streamTimestamp, int streamDuration, String streamId, String eventStartedAt, int nudgeId, String nudgeTitle, String nudgeType, String nudgeCtaDestination) {
        super("LV Nudge Displayed", kotlin.collections.MapsKt.linkedMapOf(new Pair[]{new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("live_event_uuid", eventUuid), new Pair("live_event_id", eventId), new Pair("live_event_title", eventTitle), new Pair("performer_user_name", performerGoplayUsername), new Pair("CustomerID", customerId), new Pair("Stream Session ID", streamSessionId), new Pair("Stream Timestamp", streamTimestamp), new Pair("Stream Duration", streamDuration), new Pair("Stream ID", streamId), new Pair("Event DateTime Started", eventStartedAt), new Pair("Nudge ID", nudgeId), new Pair("Nudge Title", nudgeTitle), new Pair("Nudge Type", nudgeType), new Pair("Nudge CTA Destination", nudgeCtaDestination)}), false, 124);
    }
}
