/*
 * Builds analytics events from screen, stream and playback data. Each constructor picks an event
 * name, often by testing a variant number, and passes it to the NamedAnalyticsEvent superclass
 * with a parameter map from a matching private static builder; every constructor passes the same
 * trailing false and 124. Builders null-check their required arguments before building anything,
 * so a missing one fails before a map exists. They then return insertion-ordered linked maps whose
 * unchecked values may be null. Many builders add an Event Timestamp, the current epoch time in
 * whole seconds as a string, taken at build time.
 */
package app.support;

import java.util.Map;

import kotlin.Pair;

public final class AnalyticsEvent8 extends NamedAnalyticsEvent {
    /**
     * Reports a cast-button click for a live stream; the int duration and long timestamp are boxed
     * into the map, and the eight strings are stored under display-style keys.
     */
    public AnalyticsEvent8(int streamDuration, long streamTimestamp, String eventId, String eventTitle, String eventDateTimeStarted, String performerUsername, String streamId, String userNickname, String streamSessionId, String customerId) {
        super("LV Cast Button Clicked", castButtonClickedParams(streamDuration, streamTimestamp, eventId, eventTitle, eventDateTimeStarted, performerUsername, streamId, userNickname, streamSessionId, customerId), false, 124);
    }

    // variant 2 tracks a successful profile edit, any other value a creator link click
    public AnalyticsEvent8(String value, int variant) {
        // The variant also goes to the builder, so the event name and the map keys come from the
        // same variant != 2 test and cannot disagree.
        super(variant != 2 ? "LV Become Creator Link Clicked" : "Edit Profile Success", creatorLinkOrProfileParams(value, variant), false, 124);
    }

    // variant 11 tracks the login page, any other value a search recommendation click
    public AnalyticsEvent8(String sectionOrSource, String tabOrTrigger, int variant) {
        // The variant also goes to the builder, so the event name and the map keys come from the
        // same variant != 11 test.
        super(variant != 11 ? "LV Search Recommendation Clicked" : "Login Page", searchOrLoginParams(sectionOrSource, tabOrTrigger, variant), false, 124);
    }

    // variant 14 tracks a skip intro click, any other value deleted payment data
    public AnalyticsEvent8(String customerOrCatalogueId, String skuOrTimeStart, String orderOrTimeClicked, int variant) {
        // The variant also goes to the builder, so the event name and the map keys come from the
        // same variant != 14 test.
        super(variant != 14 ? "PaymentDataDeleted" : "Skip Intro Clicked", paymentOrSkipIntroParams(customerOrCatalogueId, skuOrTimeStart, orderOrTimeClicked, variant), false, 124);
    }

    // variant 5 tracks a received push notification, any other value a co-host invite
    public AnalyticsEvent8(String liveEventOrCustomerId, String uuidOrProfileId, String titleOrEventId, String performerOrEventTitle, String cohostOrKey, int variant) {
        // The variant also goes to the builder, so the event name and the map keys come from the
        // same variant != 5 test.
        super(variant != 5 ? "LV CoHost Invite Received" : "LV Push Notif Receive", cohostOrPushParams(liveEventOrCustomerId, uuidOrProfileId, titleOrEventId, performerOrEventTitle, cohostOrKey, variant), false, 124);
    }

    /**
     * Parameter order differs from the other stream constructors: event ids and titles come first,
     * then timestamp, session and duration, then the gift item fields and the token balance.
     */
    public AnalyticsEvent8(String eventId, String eventTitle, String eventDateTimeStarted, String performerUsername, String userNickname, String customerId, long streamTimestamp, String streamSessionId, int streamDuration, String itemId, String itemTitle, String itemPrice, String orderId, String itemTokenPrice, long tokenBalance) {
        super("LV Virtual Gift Chat Msg Received", virtualGiftParams(eventId, eventTitle, eventDateTimeStarted, performerUsername, userNickname, customerId, streamTimestamp, streamSessionId, streamDuration, itemId, itemTitle, itemPrice, orderId, itemTokenPrice, tokenBalance), false, 124);
    }

    /**
     * Records a failed private-room join; no error code is taken, and the builder stores a fixed
     * placeholder in its place.
     */
    public AnalyticsEvent8(String performerUsername, String eventId, String streamId, String streamSessionId, String roomId, String errorMessage, String customerId) {
        super("LV Join Private Room Error", privateRoomErrorParams(performerUsername, eventId, streamId, streamSessionId, roomId, errorMessage, customerId), false, 124);
    }

    /**
     * Takes the deep link the stream was opened from; the builder uses it to decide the
     * source_page entry.
     */
    public AnalyticsEvent8(long streamTimestamp, String id, String eventId, String eventTitle, String eventDateTimeStarted, String performerUsername, String voucherCode, String streamId, String streamSessionId, String customerId, String deepLink) {
        super("LV Streaming Started", streamingStartedParams(streamTimestamp, id, eventId, eventTitle, eventDateTimeStarted, performerUsername, voucherCode, streamId, streamSessionId, customerId, deepLink), false, 124);
    }

    public AnalyticsEvent8(String accessName, int amount, int accessDays) {
        // No argument is checked and accessType is fixed; for example ("Gold", 5, 30) gives
        // accessName=Gold, accessType=standalone, amount=5, accessDays=30.
        super("SubscribeClick", kotlin.collections.MapsKt.linkedMapOf(new Pair<>("accessName", accessName), new Pair<>("accessType", "standalone"), new Pair<>("amount", Integer.valueOf(amount)), new Pair<>("accessDays", Integer.valueOf(accessDays))), false, 124);
    }

    public AnalyticsEvent8(String catalogId, String catalogTitle, String playbackSessionId) {
        // TrailerVideoID is always the empty string, and no argument is checked, so the catalogue
        // id, title and session id may be null.
        super("TrailerClicked", kotlin.collections.MapsKt.linkedMapOf(new Pair<>("CatalogID", catalogId), new Pair<>("TrailerVideoID", ""), new Pair<>("CatalogTitle", catalogTitle), new Pair<>("PlaybackSessionId", playbackSessionId)), false, 124);
    }

    public AnalyticsEvent8(String catalogTitle, String catalogBrightcoveId, String catalogCmsId, String seasonId, String episodeId, String contentType) {
        // Records closing picture-in-picture playback; the builder requires only the second id.
        super("Close PIP", closePipParams(catalogTitle, catalogBrightcoveId, catalogCmsId, seasonId, episodeId, contentType), false, 124);
    }

    public AnalyticsEvent8(String playbackSessionId, String catalogTitle, String catalogId, String contentType, boolean isDownloaded, boolean isOnline, int seekStart, int seekStop, String seekAction, int videoPosition) {
        // The primitive flags and positions are boxed, so unlike the strings they can never be
        // null in the map.
        super("PlaybackSeek", playbackSeekParams(playbackSessionId, catalogTitle, catalogId, contentType, isDownloaded, isOnline, seekStart, seekStop, seekAction, videoPosition), false, 124);
    }

    private static Map<String, Object> castButtonClickedParams(int streamDuration, long streamTimestamp, String eventId, String eventTitle, String eventDateTimeStarted, String performerUsername, String streamId, String userNickname, String streamSessionId, String customerId) {
        // Fails on the first null among these four before any map exists; the quoted labels name
        // the failing argument and are not the map keys.
        RequiredParams.checkNotNullParameters(eventId, "eventId", performerUsername, "performerStreamcoUsername", streamId, "streamId", userNickname, "userNickname");
        // Event Timestamp is truncated whole seconds as a string, so 1234567 ms gives "1234";
        // Stream Timestamp keeps the caller's long unconverted.
        return kotlin.collections.MapsKt.linkedMapOf(new Pair<>("Event ID", eventId), new Pair<>("Event Title", eventTitle), new Pair<>("Event DateTime Started", eventDateTimeStarted), new Pair<>("performer_user_name", performerUsername), new Pair<>("Stream ID", streamId), new Pair<>("User Nickname", userNickname), new Pair<>("Stream Timestamp", Long.valueOf(streamTimestamp)), new Pair<>("Stream Duration", Integer.valueOf(streamDuration)), new Pair<>("Stream Session ID", streamSessionId), new Pair<>("Customer ID", customerId), new Pair<>("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
    }

    private static Map<String, Object> creatorLinkOrProfileParams(String value, int variant) {
        // Any variant except 2 is the link-click case, matching the constructor's choice of event
        // name.
        if (variant != 2) {
            Intrinsics.checkNotNullParameter(value, "urlDestination");
            return kotlin.collections.MapsKt.linkedMapOf(new Pair<>("url_destination", value), new Pair<>("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
        }
        Intrinsics.checkNotNullParameter(value, "userId");
        // Here the timestamp key comes before the id, the reverse of the link branch, and the
        // linked map keeps that order.
        return kotlin.collections.MapsKt.linkedMapOf(new Pair<>("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair<>("goplay_user_id", value));
    }

    private static Map<String, Object> searchOrLoginParams(String sectionOrSource, String tabOrTrigger, int variant) {
        // Both branches null-check both strings; only the keys change with the variant, and
        // neither map carries a timestamp.
        if (variant != 11) {
            Intrinsics.checkNotNullParameter(sectionOrSource, "sectionSelected");
            Intrinsics.checkNotNullParameter(tabOrTrigger, "tabSelected");
            return kotlin.collections.MapsKt.linkedMapOf(new Pair<>("Section Selected", sectionOrSource), new Pair<>("Tab Selected", tabOrTrigger));
        }
        Intrinsics.checkNotNullParameter(sectionOrSource, "source");
        Intrinsics.checkNotNullParameter(tabOrTrigger, "trigger");
        return kotlin.collections.MapsKt.linkedMapOf(new Pair<>("Source", sectionOrSource), new Pair<>("Trigger", tabOrTrigger));
    }

    private static Map<String, Object> paymentOrSkipIntroParams(String customerOrCatalogueId, String skuOrTimeStart, String orderOrTimeClicked, int variant) {
        // In both branches only the second and third strings are checked, so the first may be
        // stored as null under CustomerID or Catalogue Origin Id.
        if (variant != 14) {
            Intrinsics.checkNotNullParameter(skuOrTimeStart, "selectedSku");
            Intrinsics.checkNotNullParameter(orderOrTimeClicked, "orderId");
            return kotlin.collections.MapsKt.linkedMapOf(new Pair<>("CustomerID", customerOrCatalogueId), new Pair<>("SKU_ID", skuOrTimeStart), new Pair<>("Order_ID", orderOrTimeClicked));
        }
        Intrinsics.checkNotNullParameter(skuOrTimeStart, "timeStart");
        Intrinsics.checkNotNullParameter(orderOrTimeClicked, "timeClicked");
        return kotlin.collections.MapsKt.linkedMapOf(new Pair<>("Catalogue Origin Id", customerOrCatalogueId), new Pair<>("Time Start", skuOrTimeStart), new Pair<>("Time Clicked", orderOrTimeClicked));
    }

    private static Map<String, Object> cohostOrPushParams(String liveEventOrCustomerId, String uuidOrProfileId, String titleOrEventId, String performerOrEventTitle, String cohostOrKey, int variant) {
        if (variant != 5) {
            // The co-host id is not checked, so an invite without a co-host stores null under
            // cohost_user_id.
            RequiredParams.checkNotNullParameters(liveEventOrCustomerId, "liveEventId", uuidOrProfileId, "liveEventUuid", titleOrEventId, "liveEventTitle", performerOrEventTitle, "performerUserId");
            return kotlin.collections.MapsKt.linkedMapOf(new Pair<>("live_event_id", liveEventOrCustomerId), new Pair<>("live_event_uuid", uuidOrProfileId), new Pair<>("live_event_title", titleOrEventId), new Pair<>("performer_user_id", performerOrEventTitle), new Pair<>("cohost_user_id", cohostOrKey));
        }
        Intrinsics.checkNotNullParameter(liveEventOrCustomerId, "customerId");
        // Null profile, event id and title become "", so those keys always hold strings, while Key
        // keeps whatever was passed, null included.
        return kotlin.collections.MapsKt.linkedMapOf(new Pair<>("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair<>("Customer ID", liveEventOrCustomerId), new Pair<>("Profile ID", uuidOrProfileId == null ? "" : uuidOrProfileId), new Pair<>("Event ID", titleOrEventId == null ? "" : titleOrEventId), new Pair<>("Event Title", performerOrEventTitle == null ? "" : performerOrEventTitle), new Pair<>("Key", cohostOrKey));
    }

    private static Map<String, Object> virtualGiftParams(String eventId, String eventTitle, String eventDateTimeStarted, String performerUsername, String userNickname, String customerId, long streamTimestamp, String streamSessionId, int streamDuration, String itemId, String itemTitle, String itemPrice, String orderId, String itemTokenPrice, long tokenBalance) {
        // Only the performer, session, item id and item title are checked; prices and order id
        // stay strings and may be null, and the token balance is boxed as a Long.
        RequiredParams.checkNotNullParameters(performerUsername, "performerStreamcoUsername", streamSessionId, "streamSessionId", itemId, "itemId", itemTitle, "itemTitle");
        return kotlin.collections.MapsKt.linkedMapOf(new Pair<>("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair<>("Event ID", eventId), new Pair<>("Event Title", eventTitle), new Pair<>("Event DateTime Started", eventDateTimeStarted), new Pair<>("performer_user_name", performerUsername), new Pair<>("Stream Timestamp", Long.valueOf(streamTimestamp)), new Pair<>("Stream Session ID", streamSessionId), new Pair<>("Stream Duration", Integer.valueOf(streamDuration)), new Pair<>("User Nickname", userNickname), new Pair<>("CustomerID", customerId), new Pair<>("Item ID", itemId), new Pair<>("Item Title", itemTitle), new Pair<>("Item Price", itemPrice), new Pair<>("OrderID", orderId), new Pair<>("Item Token Price", itemTokenPrice), new Pair<>("token_balance", Long.valueOf(tokenBalance)));
    }

    private static Map<String, Object> privateRoomErrorParams(String performerUsername, String eventId, String streamId, String streamSessionId, String roomId, String errorMessage, String customerId) {
        RequiredParams.checkNotNullParameters(performerUsername, "performerStreamcoUsername", eventId, "eventId", streamId, "streamId", streamSessionId, "streamSessionId", errorMessage, "errorMessage");
        // Error Code is always the string "-"; the room and customer ids are unchecked and may be
        // null.
        return kotlin.collections.MapsKt.linkedMapOf(new Pair<>("Event ID", eventId), new Pair<>("Stream ID", streamId), new Pair<>("Stream Session ID", streamSessionId), new Pair<>("performer_user_name", performerUsername), new Pair<>("Room ID", roomId), new Pair<>("Error Code", "-"), new Pair<>("Error Message", errorMessage), new Pair<>("Customer ID", customerId), new Pair<>("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
    }

    private static Map<String, Object> streamingStartedParams(long streamTimestamp, String id, String eventId, String eventTitle, String eventDateTimeStarted, String performerUsername, String voucherCode, String streamId, String streamSessionId, String customerId, String deepLink) {
        // The checks run in this order, so the first null argument is the one reported;
        // eventTitle, eventDateTimeStarted, streamSessionId and customerId may be null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(performerUsername, "performerStreamcoUsername");
        Intrinsics.checkNotNullParameter(voucherCode, "voucherCode");
        Intrinsics.checkNotNullParameter(streamId, "streamId");
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        // source_page falls back for an empty deep link: "" gives Home Page and "promo/1" gives
        // promo/1. The deepLink check above keeps length() from being called on null.
        return kotlin.collections.MapsKt.linkedMapOf(new Pair<>("Event ID", eventId), new Pair<>("live_event_uuid", id), new Pair<>("Event Title", eventTitle), new Pair<>("Event DateTime Started", eventDateTimeStarted), new Pair<>("performer_user_name", performerUsername), new Pair<>("Voucher Code", voucherCode), new Pair<>("Stream ID", streamId), new Pair<>("Stream Timestamp", Long.valueOf(streamTimestamp)), new Pair<>("Stream Session ID", streamSessionId), new Pair<>("Customer ID", customerId), new Pair<>("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair<>("source_page", deepLink.length() > 0 ? deepLink : "Home Page"));
    }

    private static Map<String, Object> closePipParams(String catalogTitle, String catalogBrightcoveId, String catalogCmsId, String seasonId, String episodeId, String contentType) {
        Intrinsics.checkNotNullParameter(catalogBrightcoveId, "catalogBrightcoveId");
        // OS is always Android; every catalogue field except the checked id may be null.
        return kotlin.collections.MapsKt.linkedMapOf(new Pair<>("CatalogTitle", catalogTitle), new Pair<>("catalog_brightcove_id", catalogBrightcoveId), new Pair<>("catalog_cms_id", catalogCmsId), new Pair<>("SeasonID", seasonId), new Pair<>("EpisodeID", episodeId), new Pair<>("ContentType", contentType), new Pair<>("OS", "Android"));
    }

    private static Map<String, Object> playbackSeekParams(String playbackSessionId, String catalogTitle, String catalogId, String contentType, boolean isDownloaded, boolean isOnline, int seekStart, int seekStop, String seekAction, int videoPosition) {
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(seekAction, "seekAction");
        // Ten keys in argument order; contentType and seekAction are the only required strings,
        // and the seek numbers are stored without any range check.
        return kotlin.collections.MapsKt.linkedMapOf(new Pair<>("PlaybackSessionId", playbackSessionId), new Pair<>("CatalogTitle", catalogTitle), new Pair<>("CatalogID", catalogId), new Pair<>("ContentType", contentType), new Pair<>("isDownloaded", Boolean.valueOf(isDownloaded)), new Pair<>("isOnline", Boolean.valueOf(isOnline)), new Pair<>("SeekStart", Integer.valueOf(seekStart)), new Pair<>("SeekStop", Integer.valueOf(seekStop)), new Pair<>("SeekAction", seekAction), new Pair<>("VideoPosition", Integer.valueOf(videoPosition)));
    }
}
