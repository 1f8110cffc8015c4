package app.support;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Each constructor sets one event name and its properties. Wherever "Event Timestamp" is sent, it
 * is whole seconds as a string: 12,345,678 ms becomes "12345".
 */
public final class AnalyticsEvent15 extends NamedAnalyticsEvent {
    public AnalyticsEvent15(long j, String source, String skuIdSelected, String skuNameSelected, int i) {
        // "payment_platform" is always "playstore". The balance and token value are sent as
        // numbers, not strings.
        super(checked("LV TopUp Purchase Initiated", source, "source", skuIdSelected, "skuIdSelected", skuNameSelected, "skuNameSelected"), MapsKt.linkedMapOf(new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("source", source), new Pair("token_balance", Long.valueOf(j)), new Pair("sku_id_selected", skuIdSelected), new Pair("sku_name_selected", skuNameSelected), new Pair("sku_token_value", Integer.valueOf(i)), new Pair("payment_platform", "playstore")), false, 124);
    }

    // Variant 12 logs a cleared recommendation for the given genres, any other variant a feedback form click for the given URL
    public AnalyticsEvent15(String value, int variant, int reserved) {
        // Only the first argument is null-checked, and the label used in the check follows the
        // variant.
        super(checked(variant != 12 ? "LV Feedback Form Clicked" : "LV Recommendation clear", value, variant != 12 ? "urlDestination" : "genres"), variant != 12 ? MapsKt.linkedMapOf(new Pair("url_destination", value), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000))) : MapsKt.linkedMapOf(new Pair("genres", value)), false, 124);
    }

    // Variant 8 logs a follow click (profile ID, source), any other variant a dismissed login (source, trigger)
    public AnalyticsEvent15(String first, String second, int variant) {
        // The second argument is not null-checked in either variant.
        super(checked(variant != 8 ? "LV Login Dismissed" : "LV Follow Click", first, variant != 8 ? "source" : "profileID"), variant != 8 ? MapsKt.linkedMapOf(new Pair("Source", first), new Pair("Trigger", second)) : MapsKt.linkedMapOf(new Pair("Profile ID", first), new Pair("source", second), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000))), false, 124);
    }

    public AnalyticsEvent15(String message, String messageId, int i, String title, int i2, String str) {
        // A null deep link is sent as an empty string, so the "DeepLink" key is always present.
        // "SOURCE" is always "Inbox".
        super(checked("MessageClicked", message, "message", messageId, "messageId", title, "title"), MapsKt.linkedMapOf(new Pair("Message", message), new Pair("MessageId", messageId), new Pair("SOURCE", "Inbox"), new Pair("ServiceType", Integer.valueOf(i)), new Pair("Title", title), new Pair("Position", Integer.valueOf(i2)), new Pair("DeepLink", str != null ? str : "")), false, 124);
    }

    public AnalyticsEvent15(String performerGoplayUsername, String eventId, String streamId, String streamSessionId, String roomId, String str, int i) {
        // Only the four named arguments are null-checked. Room and customer IDs pass through
        // unchecked, and "Medium" is always "-".
        super(checked("LV Private Room Shared", performerGoplayUsername, "performerGoplayUsername", eventId, "eventId", streamId, "streamId", streamSessionId, "streamSessionId"), MapsKt.linkedMapOf(new Pair("Event ID", eventId), new Pair("Stream ID", streamId), new Pair("Stream Session ID", streamSessionId), new Pair("performer_user_name", performerGoplayUsername), new Pair("Room ID", roomId), new Pair("Medium", "-"), new Pair("Customer ID", str), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000))), false, 124);
    }

    public AnalyticsEvent15(String eventId, String eventTitle, String eventDateTimeStarted, String performerGoplayUsername, String voucherCode, String streamId, long j, String streamSessionId, String str, String channel) {
        // Stream Timestamp is the caller's long value, separate from the seconds-based Event
        // Timestamp.
        super(checked("LV Agora User Joined Channel", eventId, "eventId", performerGoplayUsername, "performerGoplayUsername", voucherCode, "voucherCode", streamId, "streamId"), MapsKt.linkedMapOf(new Pair("Event ID", eventId), new Pair("Event Title", eventTitle), new Pair("Event DateTime Started", eventDateTimeStarted), new Pair("performer_user_name", performerGoplayUsername), new Pair("Voucher Code", voucherCode), new Pair("Stream ID", streamId), new Pair("Stream Timestamp", Long.valueOf(j)), new Pair("Stream Session ID", streamSessionId), new Pair("Customer ID", str), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("Channel", channel)), false, 124);
    }

    public AnalyticsEvent15(int i, long j, SendTiming whenSent, String eventId, String eventTitle, String eventDateTimeStarted, String performerGoplayUsername, String streamId, String userNickname, String streamSessionId, String str) {
        // Every check runs before the properties are built, so a null whenSent fails here and
        // never reaches the read of its value.
        super(checked("LV QA Clicked", eventId, "eventId", performerGoplayUsername, "performerGoplayUsername", streamId, "streamId", userNickname, "userNickname", streamSessionId, "streamSessionId", whenSent, "whenSent"), MapsKt.linkedMapOf(new Pair("Event ID", eventId), new Pair("Event Title", eventTitle), new Pair("Event DateTime Started", eventDateTimeStarted), new Pair("performer_user_name", performerGoplayUsername), new Pair("Stream ID", streamId), new Pair("User Nickname", userNickname), new Pair("Stream Timestamp", Long.valueOf(j)), new Pair("Stream Duration", Integer.valueOf(i)), new Pair("Stream Session ID", streamSessionId), new Pair("Customer ID", str), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("When", whenSent.name)), false, 124);
    }

    public AnalyticsEvent15(String promoCode, int i) {
        super(checked("RedeemPromoCodeSuccess", promoCode, "promoCode"), MapsKt.linkedMapOf(new Pair("PromoCode", promoCode), new Pair("DurationAdded", Integer.valueOf(i))), false, 124);
    }

    public AnalyticsEvent15(String str, String catalogID, String str2) {
        super(checked("DownloadStarted", catalogID, "catalogID"), MapsKt.linkedMapOf(new Pair("CatalogTitle", str), new Pair("CatalogID", catalogID), new Pair("ContentType", "Catalogue"), new Pair("ExpiredDate", str2)), false, 124);
    }

    public AnalyticsEvent15(String customerId, String catalogId, String str, int i, String comment) {
        // "catalog_brightcove_id" is always sent as an empty string. Only the comment is checked.
        super(checked("ClickContributeTippingButton", comment, "comment"), MapsKt.linkedMapOf(new Pair("CustomerID", customerId), new Pair("CatalogID", catalogId), new Pair("catalog_brightcove_id", ""), new Pair("CatalogTitle", str), new Pair("Tip Amount", Integer.valueOf(i)), new Pair("Comment", comment)), false, 124);
    }

    public AnalyticsEvent15(String str, String catalogBrightcoveId, String str2, String str3, String str4, String str5) {
        // "OS" is always "Android". Every field except the brightcove ID may be null.
        super(checked("Start PIP", catalogBrightcoveId, "catalogBrightcoveId"), MapsKt.linkedMapOf(new Pair("CatalogTitle", str), new Pair("catalog_brightcove_id", catalogBrightcoveId), new Pair("catalog_cms_id", str2), new Pair("SeasonID", str3), new Pair("EpisodeID", str4), new Pair("ContentType", str5), new Pair("OS", "Android")), false, 124);
    }

    public AnalyticsEvent15(String str, String str2, String catalogID, String str3, boolean z, boolean z2) {
        super(checked("ClickPlayButton", catalogID, "catalogID"), MapsKt.linkedMapOf(new Pair("PlaybackSessionId", str), new Pair("CatalogTitle", str2), new Pair("CatalogID", catalogID), new Pair("ContentType", str3), new Pair("isDownloaded", Boolean.valueOf(z)), new Pair("isOnline", Boolean.valueOf(z2))), false, 124);
    }

    public AnalyticsEvent15(String str, String str2, String catalogID, String contentType, boolean z, boolean z2, int i, String errorMsg, String errorCode, String rawError, String httpErrorCode) {
        // Only contentType and httpErrorCode are null-checked. Video position is sent as an int.
        super(checked("PlaybackError", contentType, "contentType", httpErrorCode, "httpErrorCode"), MapsKt.linkedMapOf(new Pair("PlaybackSessionId", str), new Pair("CatalogTitle", str2), new Pair("CatalogID", catalogID), new Pair("ContentType", contentType), new Pair("isDownloaded", Boolean.valueOf(z)), new Pair("isOnline", Boolean.valueOf(z2)), new Pair("VideoPosition", Integer.valueOf(i)), new Pair("ErrorCode", errorCode), new Pair("ErrorMsg", errorMsg), new Pair("RawError", rawError), new Pair("HttpErrorCode", httpErrorCode)), false, 124);
    }

    public AnalyticsEvent15(long j) {
        // Only this constructor passes true and 108. All the others pass false and 124.
        super("LoadHomeScreen", MapsKt.linkedMapOf(new Pair("token_balance", Long.valueOf(j))), true, 108);
    }

    public AnalyticsEvent15(int i, int i2) {
        // Raw start and end y values, so their difference gives the scroll distance.
        super("LV Scroll Down Performed", MapsKt.linkedMapOf(new Pair("start_scroll_y", Integer.valueOf(i)), new Pair("end_scroll_y", Integer.valueOf(i2))), false, 124);
    }

    /** Runs a constructor's null checks (values and names in pairs) and gives back the event name. */
    private static String checked(String name, Object... valuesAndNames) {
        RequiredParams.requireEachPair(valuesAndNames);
        return name;
    }
}
