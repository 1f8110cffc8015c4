/*
 * Builds analytics events for a named-event base class. Each constructor picks an event name,
 * passes its required String (and enum) arguments through checked, and assembles a LinkedHashMap
 * of properties whose order follows the Pair order written in the call. Because checked is the
 * first argument to super, it is evaluated before the property map is built and before the
 * superclass constructor runs. Many events add "Event Timestamp" as whole Unix seconds in a
 * String, so 1,234,567,890 ms gives "1234567". All constructors pass false and 124 to the
 * superclass except the one taking only a long, which passes true and 108.
 */
package app.support;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class AnalyticsEvent15 extends NamedAnalyticsEvent {
    /**
     * Top-up start event: source and both SKU strings are checked, the two numbers are boxed as
     * Long and Integer, and payment_platform is always "playstore".
     */
    public AnalyticsEvent15(long tokenBalance, String source, String skuIdSelected, String skuNameSelected, int skuTokenValue) {
        super(checked("LV TopUp Purchase Initiated", source, "source", skuIdSelected, "skuIdSelected", skuNameSelected, "skuNameSelected"), MapsKt.linkedMapOf(new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("source", source), new Pair("token_balance", Long.valueOf(tokenBalance)), new Pair("sku_id_selected", skuIdSelected), new Pair("sku_name_selected", skuNameSelected), new Pair("sku_token_value", Integer.valueOf(skuTokenValue)), new Pair("payment_platform", "playstore")), false, 124);
    }

    // Variant 12 logs a cleared recommendation for the given genres, any other variant a feedback form click for the given URL
    public AnalyticsEvent15(String value, int variant, int reserved) {
        // Only value is checked, under the argument name that matches the branch. The
        // recommendation map holds genres alone with no timestamp, while the feedback map puts
        // url_destination before the timestamp.
        super(checked(variant != 12 ? "LV Feedback Form Clicked" : "LV Recommendation clear", value, variant != 12 ? "urlDestination" : "genres"), variant != 12 ? MapsKt.linkedMapOf(new Pair("url_destination", value), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000))) : MapsKt.linkedMapOf(new Pair("genres", value)), false, 124);
    }

    // Variant 8 logs a follow click (profile ID, source), any other variant a dismissed login (source, trigger)
    public AnalyticsEvent15(String first, String second, int variant) {
        // Only first is checked; second is not, and it lands in "Trigger" or lowercase "source".
        // The login map uses capitalized "Source" and has no timestamp, and the follow map adds
        // one. For example ("p1", "feed", 8) gives LV Follow Click with Profile ID "p1".
        super(checked(variant != 8 ? "LV Login Dismissed" : "LV Follow Click", first, variant != 8 ? "source" : "profileID"), variant != 8 ? MapsKt.linkedMapOf(new Pair("Source", first), new Pair("Trigger", second)) : MapsKt.linkedMapOf(new Pair("Profile ID", first), new Pair("source", second), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000))), false, 124);
    }

    /**
     * Inbox message click: message, messageId and title are checked, and SOURCE is fixed to
     * "Inbox". A null deepLink is stored as an empty string, so DeepLink always holds a String.
     */
    public AnalyticsEvent15(String message, String messageId, int serviceType, String title, int position, String deepLink) {
        super(checked("MessageClicked", message, "message", messageId, "messageId", title, "title"), MapsKt.linkedMapOf(new Pair("Message", message), new Pair("MessageId", messageId), new Pair("SOURCE", "Inbox"), new Pair("ServiceType", Integer.valueOf(serviceType)), new Pair("Title", title), new Pair("Position", Integer.valueOf(position)), new Pair("DeepLink", deepLink != null ? deepLink : "")), false, 124);
    }

    /**
     * roomId and customerId are not checked before they go into the map, and Medium is always "-".
     */
    public AnalyticsEvent15(String performerGoplayUsername, String eventId, String streamId, String streamSessionId, String roomId, String customerId, int reserved) {
        super(checked("LV Private Room Shared", performerGoplayUsername, "performerGoplayUsername", eventId, "eventId", streamId, "streamId", streamSessionId, "streamSessionId"), MapsKt.linkedMapOf(new Pair("Event ID", eventId), new Pair("Stream ID", streamId), new Pair("Stream Session ID", streamSessionId), new Pair("performer_user_name", performerGoplayUsername), new Pair("Room ID", roomId), new Pair("Medium", "-"), new Pair("Customer ID", customerId), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000))), false, 124);
    }

    public AnalyticsEvent15(String eventId, String eventTitle, String eventDateTimeStarted, String performerGoplayUsername, String voucherCode, String streamId, long streamTimestamp, String streamSessionId, String customerId, String channel) {
        // Four of the ten arguments are checked: event ID, performer, voucher code and stream ID.
        // The rest go into the map as given, with streamTimestamp boxed as a Long next to the
        // String Event Timestamp in seconds.
        super(checked("LV Agora User Joined Channel", eventId, "eventId", performerGoplayUsername, "performerGoplayUsername", voucherCode, "voucherCode", streamId, "streamId"), MapsKt.linkedMapOf(new Pair("Event ID", eventId), new Pair("Event Title", eventTitle), new Pair("Event DateTime Started", eventDateTimeStarted), new Pair("performer_user_name", performerGoplayUsername), new Pair("Voucher Code", voucherCode), new Pair("Stream ID", streamId), new Pair("Stream Timestamp", Long.valueOf(streamTimestamp)), new Pair("Stream Session ID", streamSessionId), new Pair("Customer ID", customerId), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("Channel", channel)), false, 124);
    }

    public AnalyticsEvent15(int streamDuration, long streamTimestamp, SendTiming whenSent, String eventId, String eventTitle, String eventDateTimeStarted, String performerGoplayUsername, String streamId, String userNickname, String streamSessionId, String customerId) {
        // Arguments to super are evaluated left to right, so checked sees whenSent before the map
        // reads whenSent.name. The "When" property holds that name field, not the enum itself.
        super(checked("LV QA Clicked", eventId, "eventId", performerGoplayUsername, "performerGoplayUsername", streamId, "streamId", userNickname, "userNickname", streamSessionId, "streamSessionId", whenSent, "whenSent"), MapsKt.linkedMapOf(new Pair("Event ID", eventId), new Pair("Event Title", eventTitle), new Pair("Event DateTime Started", eventDateTimeStarted), new Pair("performer_user_name", performerGoplayUsername), new Pair("Stream ID", streamId), new Pair("User Nickname", userNickname), new Pair("Stream Timestamp", Long.valueOf(streamTimestamp)), new Pair("Stream Duration", Integer.valueOf(streamDuration)), new Pair("Stream Session ID", streamSessionId), new Pair("Customer ID", customerId), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("When", whenSent.name)), false, 124);
    }

    public AnalyticsEvent15(String promoCode, int durationAdded) {
        // Only promoCode is checked; DurationAdded is the int boxed as Integer.
        super(checked("RedeemPromoCodeSuccess", promoCode, "promoCode"), MapsKt.linkedMapOf(new Pair("PromoCode", promoCode), new Pair("DurationAdded", Integer.valueOf(durationAdded))), false, 124);
    }

    public AnalyticsEvent15(String catalogTitle, String catalogID, String expiredDate) {
        // Only catalogID is checked; ContentType is always "Catalogue".
        super(checked("DownloadStarted", catalogID, "catalogID"), MapsKt.linkedMapOf(new Pair("CatalogTitle", catalogTitle), new Pair("CatalogID", catalogID), new Pair("ContentType", "Catalogue"), new Pair("ExpiredDate", expiredDate)), false, 124);
    }

    public AnalyticsEvent15(String customerId, String catalogId, String catalogTitle, int tipAmount, String comment) {
        // Only comment is checked. catalog_brightcove_id is always an empty string here, and
        // tipAmount is boxed as Integer.
        super(checked("ClickContributeTippingButton", comment, "comment"), MapsKt.linkedMapOf(new Pair("CustomerID", customerId), new Pair("CatalogID", catalogId), new Pair("catalog_brightcove_id", ""), new Pair("CatalogTitle", catalogTitle), new Pair("Tip Amount", Integer.valueOf(tipAmount)), new Pair("Comment", comment)), false, 124);
    }

    public AnalyticsEvent15(String catalogTitle, String catalogBrightcoveId, String catalogCmsId, String seasonId, String episodeId, String contentType) {
        // Only catalogBrightcoveId is checked; OS is always "Android".
        super(checked("Start PIP", catalogBrightcoveId, "catalogBrightcoveId"), MapsKt.linkedMapOf(new Pair("CatalogTitle", catalogTitle), new Pair("catalog_brightcove_id", catalogBrightcoveId), new Pair("catalog_cms_id", catalogCmsId), new Pair("SeasonID", seasonId), new Pair("EpisodeID", episodeId), new Pair("ContentType", contentType), new Pair("OS", "Android")), false, 124);
    }

    public AnalyticsEvent15(String playbackSessionId, String catalogTitle, String catalogID, String contentType, boolean isDownloaded, boolean isOnline) {
        // Only catalogID is checked, and both flags are boxed as Boolean. The six-argument shape
        // sets this overload apart from the playback-error one below.
        super(checked("ClickPlayButton", catalogID, "catalogID"), MapsKt.linkedMapOf(new Pair("PlaybackSessionId", playbackSessionId), new Pair("CatalogTitle", catalogTitle), new Pair("CatalogID", catalogID), new Pair("ContentType", contentType), new Pair("isDownloaded", Boolean.valueOf(isDownloaded)), new Pair("isOnline", Boolean.valueOf(isOnline))), false, 124);
    }

    public AnalyticsEvent15(String playbackSessionId, String catalogTitle, String catalogID, String contentType, boolean isDownloaded, boolean isOnline, int videoPosition, String errorMsg, String errorCode, String rawError, String httpErrorCode) {
        // Only contentType and httpErrorCode are checked. The map stores ErrorCode before
        // ErrorMsg, the reverse of the parameter order, and that sets the property order.
        super(checked("PlaybackError", contentType, "contentType", httpErrorCode, "httpErrorCode"), MapsKt.linkedMapOf(new Pair("PlaybackSessionId", playbackSessionId), new Pair("CatalogTitle", catalogTitle), new Pair("CatalogID", catalogID), new Pair("ContentType", contentType), new Pair("isDownloaded", Boolean.valueOf(isDownloaded)), new Pair("isOnline", Boolean.valueOf(isOnline)), new Pair("VideoPosition", Integer.valueOf(videoPosition)), new Pair("ErrorCode", errorCode), new Pair("ErrorMsg", errorMsg), new Pair("RawError", rawError), new Pair("HttpErrorCode", httpErrorCode)), false, 124);
    }

    public AnalyticsEvent15(long tokenBalance) {
        // Skips checked, since the single long argument has nothing null to check.
        super("LoadHomeScreen", MapsKt.linkedMapOf(new Pair("token_balance", Long.valueOf(tokenBalance))), true, 108);
    }

    public AnalyticsEvent15(int startScrollY, int endScrollY) {
        // Two ints only, so nothing goes through checked. (0, 480) records start_scroll_y 0 and
        // end_scroll_y 480.
        super("LV Scroll Down Performed", MapsKt.linkedMapOf(new Pair("start_scroll_y", Integer.valueOf(startScrollY)), new Pair("end_scroll_y", Integer.valueOf(endScrollY))), false, 124);
    }

    /** Runs a constructor's null checks (values and names in pairs) and gives back the event name. */
    private static String checked(String name, Object... valuesAndNames) {
        // valuesAndNames alternates each value with its parameter name, as in (first,
        // "profileID"), so its length is expected to be even.
        RequiredParams.requireEachPair(valuesAndNames);
        // The name is returned unchanged so the call can sit inline as super's first argument.
        return name;
    }
}
