/*
 * Builds analytics events: each constructor passes an event name and an ordered property map to
 * NamedAnalyticsEvent, always with the same trailing false and 124. A private static helper per
 * event checks the required arguments and assembles the map from kotlin Pair objects with
 * linkedMapOf, so keys keep the order written here. Many helpers add an "Event Timestamp" string
 * of whole seconds read from the system clock when the event is built. Three constructors take an
 * int variant that switches both name and helper, and overloads are told apart only by parameter
 * count and types.
 */
package app.support;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public final class TrackingEvent extends NamedAnalyticsEvent {

    /**
     * Tracks clean mode being toggled on. The helper is static and runs inside the super call
     * because Java requires super to come first, so validation and map building cannot be ordinary
     * statements.
     */
    public TrackingEvent(String performerUsername, String eventId, String streamId, long streamTimestamp, String streamSessionId, String customerId) {
        super("LV Clean Mode Toggle On", cleanModeToggleOnProperties(performerUsername, eventId, streamId, streamTimestamp, streamSessionId, customerId), false, 124);
    }

    private static Map<String, Object> cleanModeToggleOnProperties(String performerUsername, String eventId, String streamId, long streamTimestamp, String streamSessionId, String customerId) {
        // Only the performer name, event ID and stream ID are checked; session ID and customer ID
        // are stored as given.
        RequiredParams.checkNotNull(performerUsername, "performerStreamlyUsername", eventId, "eventId", streamId, "streamId");
        Pair[] pairs = new Pair[7];
        pairs[0] = new Pair<>("Event ID", eventId);
        pairs[1] = new Pair<>("Stream ID", streamId);
        pairs[2] = new Pair<>("Stream Timestamp", Long.valueOf(streamTimestamp));
        pairs[3] = new Pair<>("Stream Session ID", streamSessionId);
        pairs[4] = new Pair<>("performer_user_name", performerUsername);
        pairs[5] = new Pair<>("Customer ID", customerId);
        // Seconds since the epoch, truncated and kept as a String: 12,345 ms gives "12". Stream
        // Timestamp above is the caller's long boxed as a Long, so the two timestamps differ in
        // type.
        pairs[6] = new Pair<>("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return kotlin.collections.MapsKt.linkedMapOf(pairs);
    }

    // variant 6 tracks a stopped recorded event; any other value tracks a visible feed
    public TrackingEvent(String feedTitleOrEventId, String feedPositionOrEventUuid, String feedIdOrEventTitle, String feedTypeOrSourcePage, String feedLayoutOrDeepLink, String tabSourceOrBrightCoveId, int variant) {
        // Name and properties are chosen by the same variant != 6 test, so they always match. With
        // 6, the six strings map in order to eventId, eventUuid, eventTitle, sourcePage, deepLink
        // and brightCoveId. Otherwise they map to feed title, position, ID, type, layout and tab
        // source.
        super(variant != 6 ? "FeedVisible" : "LV Recorded Event Stopped",
                variant != 6
                        ? feedVisibleProperties(feedTitleOrEventId, feedPositionOrEventUuid, feedIdOrEventTitle, feedTypeOrSourcePage, feedLayoutOrDeepLink, tabSourceOrBrightCoveId)
                        : recordedEventStoppedProperties(feedTitleOrEventId, feedPositionOrEventUuid, feedIdOrEventTitle, feedTypeOrSourcePage, feedLayoutOrDeepLink, tabSourceOrBrightCoveId),
                false, 124);
    }

    private static Map<String, Object> feedVisibleProperties(String feedTitle, String feedPosition, String feedId, String feedType, String feedLayout, String tabSource) {
        // tabSource is the one value left out of the check; a null becomes "" below.
        RequiredParams.checkPairs(feedTitle, "feedTitle", feedPosition, "feedPosition", feedId, "feedId", feedType, "feedType", feedLayout, "feedLayout");
        Pair[] pairs = new Pair[6];
        pairs[0] = new Pair<>("FeedTitle", feedTitle);
        pairs[1] = new Pair<>("FeedPosition", feedPosition);
        pairs[2] = new Pair<>("FeedId", feedId);
        // FeedLayout is inserted before FeedType, the reverse of the parameter order, and the map
        // keeps this order.
        pairs[3] = new Pair<>("FeedLayout", feedLayout);
        pairs[4] = new Pair<>("FeedType", feedType);
        pairs[5] = new Pair<>("tabSource", tabSource == null ? "" : tabSource);
        return kotlin.collections.MapsKt.linkedMapOf(pairs);
    }

    private static Map<String, Object> recordedEventStoppedProperties(String eventId, String eventUuid, String eventTitle, String sourcePage, String deepLink, String brightCoveId) {
        // All six arguments are checked here, unlike the feed branch, and no Event Timestamp is
        // added for this event.
        NullChecks.checkNotNullParameter(eventId, "eventId");
        NullChecks.checkNotNullParameter(eventUuid, "eventUuid");
        NullChecks.checkNotNullParameter(eventTitle, "eventTitle");
        NullChecks.checkNotNullParameter(sourcePage, "sourcePage");
        NullChecks.checkNotNullParameter(deepLink, "deepLink");
        NullChecks.checkNotNullParameter(brightCoveId, "brightCoveId");
        return kotlin.collections.MapsKt.linkedMapOf(new Pair<>("Event ID", eventId), new Pair<>("live_event_uuid", eventUuid),
                new Pair<>("live_event_title", eventTitle), new Pair<>("source_page", sourcePage), new Pair<>("Deeplink", deepLink),
                new Pair<>("catalog_brightcove_id", brightCoveId));
    }

    // variant 7 tracks a swipe to the next event under the given event name; any other value a "remind me" click
    public TrackingEvent(String eventIdOrName, String eventTitleOrSource, String dateTimeStartedOrEventTitle, String streamIdOrEventType, String userNicknameOrNextEventTitle, String customerId, long timestamp, String eventSourceOrTimeBeforeSwipe, int variant) {
        // With variant 7 the event name is the caller's first argument itself, and
        // eventSwipeProperties only checks that value without storing it. The long argument lands
        // under "Event Timestamp" in the swipe map but under "Stream Timestamp" in the remind-me
        // map, which stamps its own Event Timestamp from the clock.
        super(variant != 7 ? "LV Event New Remind Me Button Clicked" : eventIdOrName,
                variant != 7
                        ? newRemindMeClickedProperties(eventIdOrName, eventTitleOrSource, dateTimeStartedOrEventTitle, streamIdOrEventType, userNicknameOrNextEventTitle, customerId, timestamp, eventSourceOrTimeBeforeSwipe)
                        : eventSwipeProperties(eventIdOrName, eventTitleOrSource, dateTimeStartedOrEventTitle, streamIdOrEventType, userNicknameOrNextEventTitle, customerId, timestamp, eventSourceOrTimeBeforeSwipe),
                false, 124);
    }

    private static Map<String, Object> newRemindMeClickedProperties(String eventId, String eventTitle, String eventDateTimeStarted, String streamId, String userNickname, String customerId, long streamTimestamp, String eventSource) {
        // Event start time, stream ID, nickname and customer ID are not checked and are stored as
        // given.
        RequiredParams.checkNotNull(eventId, "eventId", eventTitle, "eventTitle", eventSource, "eventSource");
        Pair[] pairs = new Pair[9];
        pairs[0] = new Pair<>("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pairs[1] = new Pair<>("Event ID", eventId);
        pairs[2] = new Pair<>("Event Title", eventTitle);
        pairs[3] = new Pair<>("Event DateTime Started", eventDateTimeStarted);
        pairs[4] = new Pair<>("Stream ID", streamId);
        pairs[5] = new Pair<>("User Nickname", userNickname);
        pairs[6] = new Pair<>("CustomerID", customerId);
        pairs[7] = new Pair<>("Stream Timestamp", Long.valueOf(streamTimestamp));
        pairs[8] = new Pair<>("source", eventSource);
        return kotlin.collections.MapsKt.linkedMapOf(pairs);
    }

    private static Map<String, Object> eventSwipeProperties(String eventName, String source, String eventTitle, String eventType, String nextEventTitle, String customerId, long eventTimestamp, String timeBeforeSwipe) {
        RequiredParams.checkNotNull(eventName, "eventName", source, "source", timeBeforeSwipe, "timeBeforeSwipe");
        Pair[] pairs = new Pair[7];
        // Here the timestamp is the caller's long boxed as a Long rather than the clock-derived
        // seconds string: passing 42 stores Long 42.
        pairs[0] = new Pair<>("Event Timestamp", Long.valueOf(eventTimestamp));
        pairs[1] = new Pair<>("source", source);
        pairs[2] = new Pair<>("Event Title", eventTitle);
        pairs[3] = new Pair<>("Event type", eventType);
        pairs[4] = new Pair<>("Next event title", nextEventTitle);
        pairs[5] = new Pair<>("Customer ID", customerId);
        pairs[6] = new Pair<>("Time before swipe", timeBeforeSwipe);
        return kotlin.collections.MapsKt.linkedMapOf(pairs);
    }

    public TrackingEvent(String eventId, String eventTitle, String eventDateTimeStarted, String performerUsername, String voucherCode, String streamId, long streamTimestamp, String streamSessionId, String customerId, String userId) {
        // Tracks the host leaving the channel. Its map carries 11 entries, including the caller's
        // user ID.
        super("LV Agora Host Leave Channel", hostLeaveChannelProperties(eventId, eventTitle, eventDateTimeStarted, performerUsername, voucherCode, streamId, streamTimestamp, streamSessionId, customerId, userId), false, 124);
    }

    private static Map<String, Object> hostLeaveChannelProperties(String eventId, String eventTitle, String eventDateTimeStarted, String performerUsername, String voucherCode, String streamId, long streamTimestamp, String streamSessionId, String customerId, String userId) {
        // Uses checkPairs, like the feed helper, over event ID, performer name, voucher code,
        // stream ID and user ID. Title, start time, session ID and customer ID pass unchecked.
        RequiredParams.checkPairs(eventId, "eventId", performerUsername, "performerStreamlyUsername", voucherCode, "voucherCode", streamId, "streamId", userId, "userId");
        Pair[] pairs = new Pair[11];
        pairs[0] = new Pair<>("Event ID", eventId);
        pairs[1] = new Pair<>("Event Title", eventTitle);
        pairs[2] = new Pair<>("Event DateTime Started", eventDateTimeStarted);
        pairs[3] = new Pair<>("performer_user_name", performerUsername);
        pairs[4] = new Pair<>("Voucher Code", voucherCode);
        pairs[5] = new Pair<>("Stream ID", streamId);
        pairs[6] = new Pair<>("Stream Timestamp", Long.valueOf(streamTimestamp));
        pairs[7] = new Pair<>("Stream Session ID", streamSessionId);
        pairs[8] = new Pair<>("Customer ID", customerId);
        pairs[9] = new Pair<>("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // UserID is placed after the clock timestamp, so it is the last key in iteration order.
        pairs[10] = new Pair<>("UserID", userId);
        return kotlin.collections.MapsKt.linkedMapOf(pairs);
    }

    /**
     * Seven Strings; the compiler separates this overload from the six-Strings-plus-int variant
     * constructor by the type of the last parameter.
     */
    public TrackingEvent(String performerUsername, String eventId, String streamId, String streamSessionId, String roomId, String message, String customerId) {
        super("LV Private Room Chat Submitted", privateRoomChatProperties(performerUsername, eventId, streamId, streamSessionId, roomId, message, customerId), false, 124);
    }

    private static Map<String, Object> privateRoomChatProperties(String performerUsername, String eventId, String streamId, String streamSessionId, String roomId, String message, String customerId) {
        // Four of the seven values are checked; room ID, message and customer ID are stored as
        // given.
        RequiredParams.checkNotNull(performerUsername, "performerStreamlyUsername", eventId, "eventId", streamId, "streamId", streamSessionId, "streamSessionId");
        Pair[] pairs = new Pair[8];
        pairs[0] = new Pair<>("Event ID", eventId);
        pairs[1] = new Pair<>("Stream ID", streamId);
        pairs[2] = new Pair<>("Stream Session ID", streamSessionId);
        pairs[3] = new Pair<>("performer_user_name", performerUsername);
        pairs[4] = new Pair<>("Room ID", roomId);
        pairs[5] = new Pair<>("Message", message);
        pairs[6] = new Pair<>("Customer ID", customerId);
        pairs[7] = new Pair<>("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return kotlin.collections.MapsKt.linkedMapOf(pairs);
    }

    /**
     * Unlike the "New Remind Me" event built by the variant-7 overload, this map records performer
     * name and time left and has no source key.
     */
    public TrackingEvent(String eventId, String eventTitle, String eventDateTimeStarted, String performerUsername, String streamId, String userNickname, String eventTimeLeft, String customerId) {
        super("LV Event Remind Me Button Clicked", remindMeClickedProperties(eventId, eventTitle, eventDateTimeStarted, performerUsername, streamId, userNickname, eventTimeLeft, customerId), false, 124);
    }

    private static Map<String, Object> remindMeClickedProperties(String eventId, String eventTitle, String eventDateTimeStarted, String performerUsername, String streamId, String userNickname, String eventTimeLeft, String customerId) {
        // Title, start time, nickname, time left and customer ID are stored without a check.
        RequiredParams.checkNotNull(eventId, "eventId", performerUsername, "performerStreamlyUsername", streamId, "streamId");
        Pair[] pairs = new Pair[9];
        pairs[0] = new Pair<>("Event ID", eventId);
        pairs[1] = new Pair<>("Event Title", eventTitle);
        pairs[2] = new Pair<>("Event DateTime Started", eventDateTimeStarted);
        pairs[3] = new Pair<>("performer_user_name", performerUsername);
        pairs[4] = new Pair<>("Stream ID", streamId);
        pairs[5] = new Pair<>("User Nickname", userNickname);
        pairs[6] = new Pair<>("Event Time Left", eventTimeLeft);
        pairs[7] = new Pair<>("Customer ID", customerId);
        pairs[8] = new Pair<>("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return kotlin.collections.MapsKt.linkedMapOf(pairs);
    }

    /**
     * Single-entry map with no check, so the page source is stored as given.
     */
    public TrackingEvent(String pageSource) {
        super("Start Login", kotlin.collections.MapsKt.linkedMapOf(new Pair<>("Page Source", pageSource)), false, 124);
    }

    /**
     * Country code and number go in as two separate entries, in that order, without checks.
     */
    public TrackingEvent(String countryCode, String mobileNumber) {
        super("OTPResendClick", kotlin.collections.MapsKt.linkedMapOf(new Pair<>("CountryCode", countryCode), new Pair<>("MobileNumber", mobileNumber)),
                false, 124);
    }

    public TrackingEvent(String catalogTitle, String catalogID, String expiredDate) {
        super("DownloadFinished", downloadFinishedProperties(catalogTitle, catalogID, expiredDate), false, 124);
    }

    private static Map<String, Object> downloadFinishedProperties(String catalogTitle, String catalogID, String expiredDate) {
        // Only catalogID is checked. ContentType is fixed to "Catalogue", which sets these entries
        // apart from the episode event's "Episode".
        NullChecks.checkNotNullParameter(catalogID, "catalogID");
        return kotlin.collections.MapsKt.linkedMapOf(new Pair<>("CatalogTitle", catalogTitle), new Pair<>("CatalogID", catalogID),
                new Pair<>("ContentType", "Catalogue"), new Pair<>("ExpiredDate", expiredDate));
    }

    // variant 12 tracks the mission floating button being shown; any other value a selected SKU
    public TrackingEvent(String customerIdOrDeviceId, String skuIdOrSessionId, String priceOrUserId, int variant) {
        // One test picks both the name and the map. With 12, the three strings are read as device
        // ID, session ID and user ID; otherwise they are read as customer ID, SKU ID and price.
        super(variant != 12 ? "SKUSelected" : "LV Mission Floating Button Shown",
                variant != 12
                        ? skuSelectedProperties(customerIdOrDeviceId, skuIdOrSessionId, priceOrUserId)
                        : missionFloatingButtonShownProperties(customerIdOrDeviceId, skuIdOrSessionId, priceOrUserId),
                false, 124);
    }

    /**
     * No argument is checked here, and price stays a String.
     */
    private static Map<String, Object> skuSelectedProperties(String customerId, String skuId, String price) {
        return kotlin.collections.MapsKt.linkedMapOf(new Pair<>("CustomerID", customerId), new Pair<>("SKU_ID", skuId),
                new Pair<>("Price", price));
    }

    private static Map<String, Object> missionFloatingButtonShownProperties(String deviceId, String sessionId, String userId) {
        // Also unchecked; the clock timestamp is inserted first, so it leads the iteration order.
        Pair[] pairs = new Pair[4];
        pairs[0] = new Pair<>("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pairs[1] = new Pair<>("device_id", deviceId);
        pairs[2] = new Pair<>("session id", sessionId);
        pairs[3] = new Pair<>("goplay_user_id", userId);
        return kotlin.collections.MapsKt.linkedMapOf(pairs);
    }

    public TrackingEvent(String playbackSessionId, String catalogTitle, String catalogID, boolean isDownloaded, boolean isOnline) {
        super("ClickEpisodePlay", episodePlayProperties(playbackSessionId, catalogTitle, catalogID, isDownloaded, isOnline), false, 124);
    }

    private static Map<String, Object> episodePlayProperties(String playbackSessionId, String catalogTitle, String catalogID, boolean isDownloaded, boolean isOnline) {
        // Title and catalog ID are checked; the playback session ID is stored as given.
        NullChecks.checkNotNullParameter(catalogTitle, "catalogTitle");
        NullChecks.checkNotNullParameter(catalogID, "catalogID");
        Pair[] pairs = new Pair[6];
        pairs[0] = new Pair<>("PlaybackSessionId", playbackSessionId);
        pairs[1] = new Pair<>("CatalogTitle", catalogTitle);
        pairs[2] = new Pair<>("CatalogID", catalogID);
        pairs[3] = new Pair<>("ContentType", "Episode");
        // Both flags are boxed, so the map holds Boolean values rather than strings.
        pairs[4] = new Pair<>("isDownloaded", Boolean.valueOf(isDownloaded));
        pairs[5] = new Pair<>("isOnline", Boolean.valueOf(isOnline));
        return kotlin.collections.MapsKt.linkedMapOf(pairs);
    }

    public TrackingEvent(String feedTitle, String feedPosition, String feedId, String feedType, String feedLayout, int mask) {
        // The mask argument is ignored. Delegating with tabSource null and variant 3 takes the
        // FeedVisible branch because 3 != 6, and the null tab source becomes "". For example
        // ("Top","1","f9","grid","row",0) yields FeedVisible with tabSource "".
        this(feedTitle, feedPosition, feedId, feedType, feedLayout, null, 3);
    }

    public TrackingEvent(LinkedHashMap map) {
        // The caller's map is handed straight to the superclass as the properties, with no check
        // and no timestamp added.
        super("Push Notification Delivered", map, false, 124);
    }

    public TrackingEvent(String eventId, String eventTitle, String eventDateTimeStarted, String performerUsername, String streamId, String userNickname,
            String customerId, long streamTimestamp, String streamSessionId, int streamDuration, String itemId, String itemTitle, String itemPrice, String itemTokenPrice,
            boolean sendAnonymously, String paymentMethod, String orderId, long tokenBalance, SendTiming whenSent, String itemType, String source) {
        // Twenty-one arguments feed a 22-entry map; the extra entry is the clock timestamp placed
        // first.
        super("LV Virtual Gift Purchase Initiated", giftPurchaseInitiatedProperties(eventId, eventTitle, eventDateTimeStarted, performerUsername, streamId, userNickname,
                customerId, streamTimestamp, streamSessionId, streamDuration, itemId, itemTitle, itemPrice, itemTokenPrice,
                sendAnonymously, paymentMethod, orderId, tokenBalance, whenSent, itemType, source), false, 124);
    }

    private static Map<String, Object> giftPurchaseInitiatedProperties(String eventId, String eventTitle, String eventDateTimeStarted, String performerUsername, String streamId, String userNickname,
            String customerId, long streamTimestamp, String streamSessionId, int streamDuration, String itemId, String itemTitle, String itemPrice, String itemTokenPrice,
            boolean sendAnonymously, String paymentMethod, String orderId, long tokenBalance, SendTiming whenSent, String itemType, String source) {
        NullChecks.checkNotNullParameter(eventId, "eventId");
        NullChecks.checkNotNullParameter(performerUsername, "performerStreamlyUsername");
        NullChecks.checkNotNullParameter(streamId, "streamId");
        NullChecks.checkNotNullParameter(userNickname, "userNickname");
        NullChecks.checkNotNullParameter(streamSessionId, "streamSessionId");
        NullChecks.checkNotNullParameter(itemId, "itemId");
        NullChecks.checkNotNullParameter(itemTitle, "itemTitle");
        NullChecks.checkNotNullParameter(paymentMethod, "paymentMethod");
        // whenSent must be non-null because its name field is read below. Eleven arguments are
        // checked, while title, start time, customer ID, both prices and order ID are stored as
        // given.
        NullChecks.checkNotNullParameter(whenSent, "whenSent");
        NullChecks.checkNotNullParameter(itemType, "itemType");
        NullChecks.checkNotNullParameter(source, "source");
        Pair[] pairs = new Pair[22];
        pairs[0] = new Pair<>("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pairs[1] = new Pair<>("Event ID", eventId);
        pairs[2] = new Pair<>("Event Title", eventTitle);
        pairs[3] = new Pair<>("Event DateTime Started", eventDateTimeStarted);
        pairs[4] = new Pair<>("performer_user_name", performerUsername);
        pairs[5] = new Pair<>("Stream ID", streamId);
        pairs[6] = new Pair<>("User Nickname", userNickname);
        pairs[7] = new Pair<>("CustomerID", customerId);
        pairs[8] = new Pair<>("Stream Timestamp", Long.valueOf(streamTimestamp));
        pairs[9] = new Pair<>("Stream Session ID", streamSessionId);
        // Primitive arguments are boxed: duration as Integer, token balance as Long, the anonymous
        // flag as Boolean.
        pairs[10] = new Pair<>("Stream Duration", Integer.valueOf(streamDuration));
        pairs[11] = new Pair<>("Item ID", itemId);
        pairs[12] = new Pair<>("Item Title", itemTitle);
        pairs[13] = new Pair<>("Item Price", itemPrice);
        pairs[14] = new Pair<>("Item Token Price", itemTokenPrice);
        pairs[15] = new Pair<>("Send anonymously", Boolean.valueOf(sendAnonymously));
        pairs[16] = new Pair<>("Payment Method", paymentMethod);
        pairs[17] = new Pair<>("OrderID", orderId);
        pairs[18] = new Pair<>("token_balance", Long.valueOf(tokenBalance));
        // Stores the SendTiming's name field, not the object itself.
        pairs[19] = new Pair<>("When", whenSent.name);
        pairs[20] = new Pair<>("type", itemType);
        pairs[21] = new Pair<>("source", source);
        return kotlin.collections.MapsKt.linkedMapOf(pairs);
    }

    public TrackingEvent(String eventId, String eventTitle, String eventDateTimeStarted, String customerId, String userId) {
        super("Tip Meter Reminder Dismiss", tipMeterReminderDismissProperties(eventId, eventTitle, eventDateTimeStarted, customerId, userId), false, 124);
    }

    private static Map<String, Object> tipMeterReminderDismissProperties(String eventId, String eventTitle, String eventDateTimeStarted, String customerId, String userId) {
        // Only eventId is checked. The user ID goes under the same key the mission-button event
        // uses.
        NullChecks.checkNotNullParameter(eventId, "eventId");
        Pair[] pairs = new Pair[6];
        pairs[0] = new Pair<>("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pairs[1] = new Pair<>("Event ID", eventId);
        pairs[2] = new Pair<>("Event Title", eventTitle);
        pairs[3] = new Pair<>("Event DateTime Started", eventDateTimeStarted);
        pairs[4] = new Pair<>("Customer ID", customerId);
        pairs[5] = new Pair<>("goplay_user_id", userId);
        return kotlin.collections.MapsKt.linkedMapOf(pairs);
    }
}
