/*
 * Builds named analytics events. Each public constructor hands its arguments to a static eventArgs
 * helper, which null-checks the required ones and returns a two-slot array holding the event name
 * and an insertion-ordered property map. The private constructor then unpacks that array into the
 * superclass, together with a silent flag and a flags value. Constructors that share a parameter
 * shape take an int variant that picks which event is built. Several events add an "Event
 * Timestamp" property holding the current time in whole epoch seconds as a string, taken when the
 * event object is built.
 */
package app.support;

import java.util.List;

import app.support.Intrinsics;
import kotlin.Pair;

public final class AnalyticsEvent14 extends NamedAnalyticsEvent {
    /**
     * Builds "LV Streaming Stopped". Unlike the casting-started overload, duration and timestamp
     * come first in the parameter list.
     */
    public AnalyticsEvent14(int streamDuration, long streamTimestamp, String eventId, String eventTitle, String eventDateTimeStarted, String performerUsername, String streamId, String userNickname, String streamSessionId, String customerId) {
        this(eventArgs1(streamDuration, streamTimestamp, eventId, eventTitle, eventDateTimeStarted, performerUsername, streamId, userNickname, streamSessionId, customerId), false, 124);
    }

    /**
     * Variant 6 gives the recommendation-tab-deselected event, 7 the search-result-tab-clicked
     * event, 15 the successful account deletion, and any other value the delete-account click. In
     * every case value fills the event's single property.
     */
    public AnalyticsEvent14(String value, int variant) {
        this(eventArgs2(value, variant), false, 124);
    }

    /**
     * Variant 4 builds "PaymentDataSyncCompleted" from customer id, SKU and order id; any other
     * value builds "CastStarted" from source, device and video id, so each argument's meaning
     * depends on the variant.
     */
    public AnalyticsEvent14(String sourceOrCustomerId, String deviceOrSku, String videoUidOrOrderId, int variant) {
        this(eventArgs3(sourceOrCustomerId, deviceOrSku, videoUidOrOrderId, variant), false, 124);
    }

    /**
     * Variant 12 builds the mission-claim click from device, session, user and mission ids; any
     * other value builds "EntitlementCheckFailed" from the two HTTP fields and the two error
     * fields.
     */
    public AnalyticsEvent14(String httpErrorCodeOrDeviceId, String httpErrMsgOrSessionId, String errorCodeOrUserId, String errorMessageOrMissionId, int variant) {
        this(eventArgs4(httpErrorCodeOrDeviceId, httpErrMsgOrSessionId, errorCodeOrUserId, errorMessageOrMissionId, variant), false, 124);
    }

    /**
     * Builds "LV CoHost Invite Rejected"; timeToReject is kept as a number in the map, not as
     * text.
     */
    public AnalyticsEvent14(String liveEventId, String liveEventUuid, String liveEventTitle, String performerUserId, String cohostUserId, int timeToReject) {
        this(eventArgs5(liveEventId, liveEventUuid, liveEventTitle, performerUserId, cohostUserId, timeToReject), false, 124);
    }

    /**
     * Builds "LV Join Private Room Succeed" with the stream, room and customer details.
     */
    public AnalyticsEvent14(String performerUsername, String eventId, String streamId, String streamSessionId, String roomId, String customerId) {
        this(eventArgs6(performerUsername, eventId, streamId, streamSessionId, roomId, customerId), false, 124);
    }

    /**
     * Builds "LV Casting Started". It takes the same stream details as the streaming-stopped
     * overload plus a device, but in a different argument order.
     */
    public AnalyticsEvent14(String eventId, String eventTitle, String eventDateTimeStarted, String performerUsername, String streamId, String userNickname, long streamTimestamp, int streamDuration, String streamSessionId, String device, String customerId) {
        this(eventArgs7(eventId, eventTitle, eventDateTimeStarted, performerUsername, streamId, userNickname, streamTimestamp, streamDuration, streamSessionId, device, customerId), false, 124);
    }

    /**
     * The only constructor that passes true as the silent flag and 108 instead of 124 as flags,
     * here for the "PlaybackStarted" event.
     */
    public AnalyticsEvent14(String playSessionId, String catalogTitle, String catalogId, String contentType, boolean isDownloaded, boolean isOnline, boolean isAd, String adId) {
        this(eventArgs8(playSessionId, catalogTitle, catalogId, contentType, isDownloaded, isOnline, isAd, adId), true, 108);
    }

    /**
     * Calls the superclass directly because its two properties need no checks or helper; both
     * values go into the map as given, null included.
     */
    public AnalyticsEvent14(String catalogueOriginId, String timeStart) {
        super("Skip Intro Shown", kotlin.collections.MapsKt.linkedMapOf(new Pair("Catalogue Origin Id", catalogueOriginId), new Pair("Time Start", timeStart)), false, 124);
    }

    /**
     * genres is the only argument that is checked; customerId may be null.
     */
    public AnalyticsEvent14(String customerId, List genres) {
        this(eventArgs9(customerId, genres), false, 124);
    }

    /**
     * hasAccess is the only input; the screen source is fixed inside the helper.
     */
    public AnalyticsEvent14(boolean hasAccess) {
        this(eventArgs10(hasAccess), false, 124);
    }

    /**
     * Builds "LV CDN Switched"; none of its arguments is null-checked.
     */
    public AnalyticsEvent14(String eventId, String eventTitle, String eventDateTimeStarted, String performerUsername, String customerId, String oldCdnUrl, String newCdnUrl) {
        this(eventArgs11(eventId, eventTitle, eventDateTimeStarted, performerUsername, customerId, oldCdnUrl, newCdnUrl), false, 124);
    }

    /**
     * Java allows this(...) only as the first statement, so each helper computes both name and map
     * in one static call. Slot 0 must be the name String and slot 1 the Map, or these casts fail.
     */
    private AnalyticsEvent14(Object[] nameAndProperties, boolean isSilent, int flags) {
        super((String) nameAndProperties[0], (java.util.Map) nameAndProperties[1], isSilent, flags);
    }

    private static Object[] eventArgs1(int streamDuration, long streamTimestamp, String eventId, String eventTitle, String eventDateTimeStarted, String performerUsername, String streamId, String userNickname, String streamSessionId, String customerId) {
        // Only the value-name pairs given here are checked; eventTitle, eventDateTimeStarted,
        // streamSessionId and customerId can reach the map as null.
        RequiredParams.checkNotNull(eventId, "eventId", performerUsername, "performerNorthwindUsername", streamId, "streamId", userNickname, "userNickname");
        Pair<String, String> pair = new Pair("Event ID", eventId);
        Pair<String, String> pair2 = new Pair("Event Title", eventTitle);
        Pair pair3 = new Pair("Event DateTime Started", eventDateTimeStarted);
        Pair pair4 = new Pair("performer_user_name", performerUsername);
        Pair<String, String> pair5 = new Pair("Stream ID", streamId);
        Pair pair6 = new Pair("User Nickname", userNickname);
        String str = "Stream Timestamp";
        // Stream Timestamp and Stream Duration are stored as boxed Long and Integer, not as
        // strings, unlike Event Timestamp below.
        Pair<String, Long> pair7 = new Pair(str, streamTimestamp);
        Pair pair8 = new Pair("Stream Duration", streamDuration);
        Pair pair9 = new Pair("Stream Session ID", streamSessionId);
        Pair pair10 = new Pair("Customer ID", customerId);
        // Appending to an empty string turns the seconds into a String. Integer division
        // truncates, so 12345678 ms becomes "12345".
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(System.currentTimeMillis() / 1000);
        Pair pair11 = new Pair("Event Timestamp", sb.toString());
        // linkedMapOf keeps insertion order, so the properties appear in the order listed here.
        return new Object[]{"LV Streaming Stopped", kotlin.collections.MapsKt.linkedMapOf(pair, pair2, pair3, pair4, pair5, pair6, pair7, pair8, pair9, pair10, pair11)};
    }

    private static Object[] eventArgs2(String value, int variant) {
        String eventName;
        Pair pair;
        // Trace: variant 7 passes the first test and fails the second, so value is checked as the
        // selected tab and stored under "Tab Selected" for the search-result event. Variant 0
        // fails none of the three tests and lands on the delete-account click.
        if (variant != 6) {
            if (variant != 7) {
                if (variant != 15) {
                    // The two user-id branches differ only in the event name; both store value
                    // under the same user-id key.
                    Intrinsics.checkNotNullParameter(value, "northwindUserId");
                    eventName = "Click Delete my Account";
                    pair = new Pair("goplay_user_id", value);
                } else {
                    Intrinsics.checkNotNullParameter(value, "northwindUserId");
                    eventName = "Success delete account";
                    pair = new Pair("goplay_user_id", value);
                }
            } else {
                Intrinsics.checkNotNullParameter(value, "tabSelected");
                eventName = "LV Search Result Tab Clicked";
                pair = new Pair("Tab Selected", value);
            }
        } else {
            Intrinsics.checkNotNullParameter(value, "tabSelected");
            eventName = "LV Recommendation Tab Deselected";
            pair = new Pair("Tab Selected", value);
        }
        return new Object[]{eventName, kotlin.collections.MapsKt.linkedMapOf(pair)};
    }

    private static Object[] eventArgs3(String sourceOrCustomerId, String deviceOrSku, String videoUidOrOrderId, int variant) {
        String eventName;
        Pair[] pairs;
        // Any variant other than 4, not one specific value, builds the cast event;
        // sourceOrCustomerId is unchecked in both branches.
        if (variant != 4) {
            Intrinsics.checkNotNullParameter(deviceOrSku, "device");
            Intrinsics.checkNotNullParameter(videoUidOrOrderId, "videoUID");
            Pair pair = new Pair("source", sourceOrCustomerId);
            // The medium property is a fixed literal, not an argument.
            Pair pair2 = new Pair("medium", "cast");
            Pair pair3 = new Pair("device", deviceOrSku);
            Pair pair4 = new Pair("CatalogID", videoUidOrOrderId);
            eventName = "CastStarted";
            pairs = new Pair[]{pair, pair2, pair3, pair4};
        } else {
            Intrinsics.checkNotNullParameter(deviceOrSku, "selectedSku");
            Intrinsics.checkNotNullParameter(videoUidOrOrderId, "orderId");
            Pair pair5 = new Pair("CustomerID", sourceOrCustomerId);
            Pair pair6 = new Pair("SKU_ID", deviceOrSku);
            Pair pair7 = new Pair("Order_ID", videoUidOrOrderId);
            eventName = "PaymentDataSyncCompleted";
            pairs = new Pair[]{pair5, pair6, pair7};
        }
        return new Object[]{eventName, kotlin.collections.MapsKt.linkedMapOf(pairs)};
    }

    private static Object[] eventArgs4(String httpErrorCodeOrDeviceId, String httpErrMsgOrSessionId, String errorCodeOrUserId, String errorMessageOrMissionId, int variant) {
        String eventName;
        Pair[] pairs;
        // Any variant except 12 builds the entitlement failure event. All four strings are checked
        // in both branches, under different reported names.
        if (variant != 12) {
            RequiredParams.checkNotNull(httpErrorCodeOrDeviceId, "httpErrorCode", httpErrMsgOrSessionId, "httpErrMsg", errorCodeOrUserId, "errorCode", errorMessageOrMissionId, "errorMessage");
            eventName = "EntitlementCheckFailed";
            pairs = new Pair[]{new Pair("HttpErrorCode", httpErrorCodeOrDeviceId), new Pair("HttpErrMsg", httpErrMsgOrSessionId), new Pair("ErrorCode", errorCodeOrUserId), new Pair("ErrorMsg", errorMessageOrMissionId)};
        } else {
            RequiredParams.checkNotNull(httpErrorCodeOrDeviceId, "deviceId", httpErrMsgOrSessionId, "sessionId", errorCodeOrUserId, "northwindUserId", errorMessageOrMissionId, "missionId");
            // String.valueOf of the truncated seconds gives the same text as the StringBuilder
            // form used elsewhere; this event puts it first in the map.
            Pair pair = new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            Pair pair2 = new Pair("device_id", httpErrorCodeOrDeviceId);
            Pair pair3 = new Pair("session id", httpErrMsgOrSessionId);
            Pair pair4 = new Pair("goplay_user_id", errorCodeOrUserId);
            Pair pair5 = new Pair("mission id", errorMessageOrMissionId);
            eventName = "LV Mission Item Button Claim Clicked";
            pairs = new Pair[]{pair, pair2, pair3, pair4, pair5};
        }
        return new Object[]{eventName, kotlin.collections.MapsKt.linkedMapOf(pairs)};
    }

    private static Object[] eventArgs5(String liveEventId, String liveEventUuid, String liveEventTitle, String performerUserId, String cohostUserId, int timeToReject) {
        // liveEventTitle and cohostUserId are not checked and may be stored as null.
        RequiredParams.checkNotNull(liveEventId, "liveEventId", liveEventUuid, "liveEventUuid", performerUserId, "performerUserId");
        Pair pair = new Pair("live_event_id", liveEventId);
        Pair pair2 = new Pair("live_event_uuid", liveEventUuid);
        Pair pair3 = new Pair("live_event_title", liveEventTitle);
        Pair<String, String> pair4 = new Pair("performer_user_id", performerUserId);
        Pair<String, String> pair5 = new Pair("cohost_user_id", cohostUserId);
        Pair pair6 = new Pair("time_to_reject", timeToReject);
        return new Object[]{"LV CoHost Invite Rejected", kotlin.collections.MapsKt.linkedMapOf(pair, pair2, pair3, pair4, pair5, pair6)};
    }

    private static Object[] eventArgs6(String performerUsername, String eventId, String streamId, String streamSessionId, String roomId, String customerId) {
        // customerId is the one argument left unchecked.
        RequiredParams.checkNotNull(performerUsername, "performerNorthwindUsername", eventId, "eventId", streamId, "streamId", streamSessionId, "streamSessionId", roomId, "roomId");
        Pair pair = new Pair("Event ID", eventId);
        Pair pair2 = new Pair("Stream ID", streamId);
        Pair pair3 = new Pair("Stream Session ID", streamSessionId);
        Pair pair4 = new Pair("performer_user_name", performerUsername);
        Pair pair5 = new Pair("Room ID", roomId);
        Pair pair6 = new Pair("Customer ID", customerId);
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(System.currentTimeMillis() / 1000);
        // Here the timestamp is the last property, after the customer id.
        Pair pair7 = new Pair("Event Timestamp", sb.toString());
        return new Object[]{"LV Join Private Room Succeed", kotlin.collections.MapsKt.linkedMapOf(pair, pair2, pair3, pair4, pair5, pair6, pair7)};
    }

    private static Object[] eventArgs7(String eventId, String eventTitle, String eventDateTimeStarted, String performerUsername, String streamId, String userNickname, long streamTimestamp, int streamDuration, String streamSessionId, String device, String customerId) {
        // Same required set as the streaming-stopped event; device and customerId are unchecked.
        RequiredParams.checkNotNull(eventId, "eventId", performerUsername, "performerNorthwindUsername", streamId, "streamId", userNickname, "userNickname");
        Pair pair = new Pair("Event ID", eventId);
        Pair pair2 = new Pair("Event Title", eventTitle);
        Pair pair3 = new Pair("Event DateTime Started", eventDateTimeStarted);
        Pair pair4 = new Pair("performer_user_name", performerUsername);
        Pair pair5 = new Pair("Stream ID", streamId);
        Pair pair6 = new Pair("User Nickname", userNickname);
        Pair pair7 = new Pair("Stream Timestamp", streamTimestamp);
        Pair pair8 = new Pair("Stream Duration", streamDuration);
        Pair pair9 = new Pair("Stream Session ID", streamSessionId);
        // The medium value is a fixed literal, placed between the session id and the device.
        Pair pair10 = new Pair("Medium", "Chromecast");
        Pair pair11 = new Pair("Device", device);
        Pair pair12 = new Pair("Customer ID", customerId);
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(System.currentTimeMillis() / 1000);
        Pair pair13 = new Pair("Event Timestamp", sb.toString());
        return new Object[]{"LV Casting Started", kotlin.collections.MapsKt.linkedMapOf(pair, pair2, pair3, pair4, pair5, pair6, pair7, pair8, pair9, pair10, pair11, pair12, pair13)};
    }

    private static Object[] eventArgs8(String playSessionId, String catalogTitle, String catalogId, String contentType, boolean isDownloaded, boolean isOnline, boolean isAd, String adId) {
        // catalogTitle and adId are unchecked; adId is stored even when isAd is false.
        RequiredParams.checkNotNull(playSessionId, "playSessoinId", catalogId, "catalogID", contentType, "contentType");
        Pair pair6 = new Pair("PlaybackSessionId", playSessionId);
        Pair pair7 = new Pair("CatalogTitle", catalogTitle);
        Pair pair8 = new Pair("CatalogID", catalogId);
        Pair pair9 = new Pair("ContentType", contentType);
        // The three flags are stored as boxed Booleans, not as strings.
        Pair pair10 = new Pair("isDownloaded", Boolean.valueOf(isDownloaded));
        Pair pair11 = new Pair("isOnline", Boolean.valueOf(isOnline));
        Pair<String, Boolean> pair12 = new Pair("isAd", Boolean.valueOf(isAd));
        Pair pair13 = new Pair("Ad Id", adId);
        return new Object[]{"PlaybackStarted", kotlin.collections.MapsKt.linkedMapOf(pair6, pair7, pair8, pair9, pair10, pair11, pair12, pair13)};
    }

    private static Object[] eventArgs9(String customerId, List genres) {
        // The list object itself, not a text form of it, is stored under "saved_genre".
        Intrinsics.checkNotNullParameter(genres, "genres");
        Pair pair = new Pair("Customer ID", customerId);
        String str2 = "Event Timestamp";
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(System.currentTimeMillis() / 1000);
        Pair pair2 = new Pair(str2, sb.toString());
        Pair pair3 = new Pair("saved_genre", genres);
        return new Object[]{"User Preferences saved", kotlin.collections.MapsKt.linkedMapOf(pair, pair2, pair3)};
    }

    private static Object[] eventArgs10(boolean hasAccess) {
        // ScreenSource is always "home"; only hasAccess varies.
        Pair pair = new Pair("ScreenSource", "home");
        Pair pair2 = new Pair("hasAccess", Boolean.valueOf(hasAccess));
        return new Object[]{"access screen loaded", kotlin.collections.MapsKt.linkedMapOf(pair, pair2)};
    }

    private static Object[] eventArgs11(String eventId, String eventTitle, String eventDateTimeStarted, String performerUsername, String customerId, String oldCdnUrl, String newCdnUrl) {
        // No argument is null-checked, and the timestamp is the first property. The customer id
        // uses the key "CustomerID", not the "Customer ID" key used by the other stream events.
        String str8 = "Event Timestamp";
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(System.currentTimeMillis() / 1000);
        Pair pair2 = new Pair(str8, sb.toString());
        Pair pair3 = new Pair("Event ID", eventId);
        Pair pair4 = new Pair("Event Title", eventTitle);
        Pair pair5 = new Pair("Event DateTime Started", eventDateTimeStarted);
        Pair pair6 = new Pair("performer_user_name", performerUsername);
        Pair pair7 = new Pair("CustomerID", customerId);
        Pair pair8 = new Pair("OldCDNUrl", oldCdnUrl);
        Pair pair9 = new Pair("NewCDNUrl", newCdnUrl);
        return new Object[]{"LV CDN Switched", kotlin.collections.MapsKt.linkedMapOf(pair2, pair3, pair4, pair5, pair6, pair7, pair8, pair9)};
    }
}
