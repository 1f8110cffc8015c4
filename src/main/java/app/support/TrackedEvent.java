/*
 * Builds named analytics events on top of NamedAnalyticsEvent. Each constructor picks an event
 * name, null-checks the arguments it needs, and passes an insertion-ordered property map to the
 * superclass. Three overloads take an eventType code and delegate to a matching static event(...)
 * helper. That helper chooses the event and returns its name with its property pairs, which the
 * private Pair constructor unpacks. Where a constructor checks its arguments, the check runs
 * before its property map is built. Many events stamp "Event Timestamp" with the current epoch
 * second as a string.
 */
package app.support;

import kotlin.Pair;

/**
 * Every constructor passes false and 124 as the superclass's last two arguments, so only the name
 * and properties differ between events.
 */
public final class TrackedEvent extends NamedAnalyticsEvent {
    /**
     * Builds the chat-box click event; the map keeps the listed order, with the timestamp as the
     * last entry.
     */
    public TrackedEvent(int streamDuration, long streamTimestamp, String eventId, String eventTitle, String eventDateTimeStarted, String performerGoplayUsername, String streamId, String userNickname, String streamSessionId, String customerId) {
        // Only these five are null-checked. eventTitle, eventDateTimeStarted and customerId may be
        // null.
        // "Event Timestamp" holds whole seconds as a string, so 12345 ms becomes "12". Stream
        // Timestamp and Stream Duration go in as numbers, not strings.
        super(checked("LV Chat Box Clicked", eventId, "eventId", performerGoplayUsername, "performerGoplayUsername", streamId, "streamId", userNickname, "userNickname", streamSessionId, "streamSessionId"), kotlin.collections.MapsKt.linkedMapOf(new Pair("Event ID", eventId), new Pair("Event Title", eventTitle), new Pair("Event DateTime Started", eventDateTimeStarted), new Pair("performer_user_name", performerGoplayUsername), new Pair("Stream ID", streamId), new Pair("User Nickname", userNickname), new Pair("Stream Timestamp", streamTimestamp), new Pair("Stream Duration", streamDuration), new Pair("Stream Session ID", streamSessionId), new Pair("Customer ID", customerId), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000))), false, 124);
    }

    // eventType selects which analytics event is built from the single value
    public TrackedEvent(String value, int eventType) {
        // The helper's null check runs before the superclass is built, so a null value fails with
        // the parameter name of the chosen branch.
        this(event(value, eventType));
    }

    private static Pair<String, Pair[]> event(String value, int eventType) {
        String name;
        Pair[] pairs;
        // Codes 2, 13 and 16 pick specific events. Every other code, such as 0 or 99, builds the
        // deletion-terms event, whose check names the value goplayUserId.
        if (eventType == 2) {
            NullChecks.checkParameter(value, "customerId");
            name = "Creator List Loaded";
            // The key here is "CustomerID" with no space, unlike "Customer ID" in the chat-box
            // event; keys are stored exactly as spelled.
            pairs = new Pair[]{new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("CustomerID", value)};
        } else if (eventType == 13) {
            NullChecks.checkParameter(value, "languageSelected");
            name = "ProfileUpdated";
            // The profile and web-view events carry no timestamp, only their single value.
            pairs = new Pair[]{new Pair("Language", value)};
        } else if (eventType == 16) {
            NullChecks.checkParameter(value, "webViewUrl");
            name = "WebViewError";
            pairs = new Pair[]{new Pair("WebViewUrl", value)};
        } else {
            NullChecks.checkParameter(value, "goplayUserId");
            name = "Click Accept deletion terms";
            pairs = new Pair[]{new Pair("goplay_user_id", value)};
        }
        return new Pair<>(name, pairs);
    }

    public TrackedEvent(String first, String second, String third, int eventType) {
        this(event(first, second, third, eventType));
    }

    private static Pair<String, Pair[]> event(String first, String second, String third, int eventType) {
        String name;
        Pair[] pairs;
        // Only code 4 builds the mission floating-button event; any other code, including 0,
        // builds the ad-banner click.
        if (eventType != 4) {
            RequiredParams.requireNonNullParams(first, "adID", second, "adURL", third, "sponsorName");
            name = "AdsBannerClicked";
            pairs = new Pair[]{new Pair("Ad Id", first), new Pair("Ad URL", second), new Pair("Sponsor Name", third)};
        } else {
            RequiredParams.requireNonNullParams(first, "deviceId", second, "sessionId", third, "goplayUserId");
            name = "LV Event Detail Mission Floating Button Clicked";
            // The first value becomes device_id, the second "session id" with a space, and the
            // third goplay_user_id.
            pairs = new Pair[]{new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("device_id", first), new Pair("session id", second), new Pair("goplay_user_id", third)};
        }
        return new Pair<>(name, pairs);
    }

    public TrackedEvent(String first, String second, String third, String fourth, String fifth, int eventType) {
        this(event(first, second, third, fourth, fifth, eventType));
    }

    private static Pair<String, Pair[]> event(String first, String second, String third, String fourth, String fifth, int eventType) {
        String name;
        Pair[] pairs;
        // Codes 11 and 15 are handled explicitly; every other code builds the private-room event.
        if (eventType == 11) {
            // Only the first four values are checked, so the fifth, stored as Reason, may be null.
            RequiredParams.requireNonNullParams(first, "deviceId", second, "sessionId", third, "goplayUserId", fourth, "missionId");
            name = "LV Mission Claim Failed";
            pairs = new Pair[]{new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("device_id", first), new Pair("session id", second), new Pair("goplay_user_id", third), new Pair("mission id", fourth), new Pair("Reason", fifth)};
        } else if (eventType == 15) {
            RequiredParams.requireNonNullParams(first, "eventId", second, "eventTitle", third, "eventDateTimeStarted", fourth, "customerId");
            name = "Tip Meter Filling Send Gift";
            // The fifth value becomes goplay_user_id and is not null-checked.
            pairs = new Pair[]{new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("Event ID", first), new Pair("Event Title", second), new Pair("Event DateTime Started", third), new Pair("Customer ID", fourth), new Pair("goplay_user_id", fifth)};
        } else {
            // Here the first argument is the performer name. The pairs also follow a different
            // order from the arguments: second, third and fourth go to Event ID, Stream ID and
            // Stream Session ID.
            RequiredParams.requireNonNullParams(first, "performerGoplayUsername", second, "eventId", third, "streamId", fourth, "streamSessionId");
            name = "LV Create Private Room Button Clicked";
            // The fifth value fills Customer ID without a check, and the timestamp goes last.
            pairs = new Pair[]{new Pair("Event ID", second), new Pair("Stream ID", third), new Pair("Stream Session ID", fourth), new Pair("performer_user_name", first), new Pair("Customer ID", fifth), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000))};
        }
        return new Pair<>(name, pairs);
    }

    /**
     * There are no null checks here, so either argument may be null and is stored as given.
     */
    public TrackedEvent(String catalogueOriginId, String timeStart) {
        super("Next Episode Clicked", kotlin.collections.MapsKt.linkedMapOf(new Pair("Catalogue Origin Id", catalogueOriginId), new Pair("Time Start", timeStart)), false, 124);
    }

    /**
     * None of the four purchase values is null-checked.
     */
    public TrackedEvent(String customerId, String skuId, String purchaseToken, String orderId) {
        super("SKUPurchaseCompleted", kotlin.collections.MapsKt.linkedMapOf(new Pair("CustomerID", customerId), new Pair("SKU_ID", skuId), new Pair("PurchaseToken", purchaseToken), new Pair("Order_ID", orderId)), false, 124);
    }

    /**
     * Builds sixteen properties. The map follows the order listed here, not the parameter order,
     * and Event Timestamp and When come last.
     */
    public TrackedEvent(String eventId, String eventTitle, String streamId, String eventDateTimeStarted, String performerGoplayUsername, long streamTimestamp, int streamDuration, String streamSessionId, String customerId, String userNickname, String itemId, String itemTitle, String itemStore, String source, SendTiming whenSent) {
        // whenSent is checked because its value field is read when the properties are built.
        // Stream Timestamp and Stream Duration are boxed numbers, while Event Timestamp is string
        // seconds. customerId, userNickname, eventTitle, eventDateTimeStarted and source may be
        // null.
        super(checked("LV Merchandise Item Clicked", eventId, "eventId", streamId, "streamId", performerGoplayUsername, "performerGoplayUsername", streamSessionId, "streamSessionId", itemId, "itemId", itemTitle, "itemTitle", itemStore, "itemStore", whenSent, "whenSent"), kotlin.collections.MapsKt.linkedMapOf(new Pair[]{new Pair("Event ID", eventId), new Pair("Event Title", eventTitle), new Pair("Stream ID", streamId), new Pair("Event DateTime Started", eventDateTimeStarted), new Pair("performer_user_name", performerGoplayUsername), new Pair("Stream Timestamp", Long.valueOf(streamTimestamp)), new Pair("Stream Duration", Integer.valueOf(streamDuration)), new Pair("Stream Session ID", streamSessionId), new Pair("Customer ID", customerId), new Pair("User Nickname", userNickname), new Pair("Item ID", itemId), new Pair("Item Title", itemTitle), new Pair("Item Store", itemStore), new Pair("source", source), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("When", whenSent.name)}), false, 124);
    }

    /**
     * All six inputs are required. source_page is always "Watch Now" and pre_post is always
     * "Post", whatever the caller passes.
     */
    public TrackedEvent(String eventId, String eventUuid, String eventTitle, String performerGoplayUsername, String deepLink, String brightCoveId) {
        super(checked("LV Recorded Event Clicked", eventId, "eventId", eventUuid, "eventUuid", eventTitle, "eventTitle", performerGoplayUsername, "performerGoplayUsername", deepLink, "deepLink", brightCoveId, "brightCoveId"), kotlin.collections.MapsKt.linkedMapOf(new Pair("Event ID", eventId), new Pair("live_event_uuid", eventUuid), new Pair("live_event_title", eventTitle), new Pair("performer_user_name", performerGoplayUsername), new Pair("source_page", "Watch Now"), new Pair("Deeplink", deepLink), new Pair("catalog_brightcove_id", brightCoveId), new Pair("pre_post", "Post")), false, 124);
    }

    /**
     * genre is the only string left unchecked. featured, position and viewerCount are turned into
     * strings, so true, 3 and 1500 become "true", "3" and "1500".
     */
    public TrackedEvent(String liveEventId, String liveEventUuid, String liveEventTitle, String performerGoplayUsername, String deeplink, boolean featured, String showsType, int position, String genre, long viewerCount) {
        // This event uses the key "source page" with a space, while the recorded-event one uses
        // "source_page"; both hold "Watch Now".
        super(checked("LV Shows Loaded", liveEventId, "liveEventId", liveEventUuid, "liveEventUuid", liveEventTitle, "liveEventTitle", performerGoplayUsername, "performerGoplayUsername", deeplink, "deeplink", showsType, "showsType"), kotlin.collections.MapsKt.linkedMapOf(new Pair("live_event_id", liveEventId), new Pair("live_event_uuid", liveEventUuid), new Pair("live_event_title", liveEventTitle), new Pair("performer_user_name", performerGoplayUsername), new Pair("source page", "Watch Now"), new Pair("Deeplink", deeplink), new Pair("featured_flag", String.valueOf(featured)), new Pair("shows_type", showsType), new Pair("position", String.valueOf(position)), new Pair("Genre", genre), new Pair("viewer_count", String.valueOf(viewerCount))), false, 124);
    }

    /**
     * eventTitle, eventDateTimeStarted and customerId are unchecked. customerId goes under
     * "CustomerID", and tokenBalance is boxed as a Long.
     */
    public TrackedEvent(String eventId, String eventTitle, String eventDateTimeStarted, String performerGoplayUsername, String streamId, String userNickname, String customerId, long streamTimestamp, String streamSessionId, int streamDuration, long tokenBalance, SendTiming whenSent) {
        // Java evaluates checked(...) before the map argument, so a null whenSent fails its named
        // check before whenSent.name is read.
        super(checked("LV Virtual Gift Menu Clicked", eventId, "eventId", performerGoplayUsername, "performerGoplayUsername", streamId, "streamId", userNickname, "userNickname", streamSessionId, "streamSessionId", whenSent, "whenSent"), kotlin.collections.MapsKt.linkedMapOf(new Pair[]{new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("Event ID", eventId), new Pair("Event Title", eventTitle), new Pair("Event DateTime Started", eventDateTimeStarted), new Pair("performer_user_name", performerGoplayUsername), new Pair("Stream ID", streamId), new Pair("User Nickname", userNickname), new Pair("CustomerID", customerId), new Pair("Stream Timestamp", Long.valueOf(streamTimestamp)), new Pair("Stream Session ID", streamSessionId), new Pair("Stream Duration", Integer.valueOf(streamDuration)), new Pair("token_balance", Long.valueOf(tokenBalance)), new Pair("When", whenSent.name)}), false, 124);
    }

    /**
     * The Login Failed event carries only the current epoch second.
     */
    public TrackedEvent() {
        super("Login Failed", kotlin.collections.MapsKt.linkedMapOf(new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000))), false, 124);
    }

    /** Builds the event that one of the event(...) helpers chose: its name and properties. */
    private TrackedEvent(Pair<String, Pair[]> event) {
        // linkedMapOf keeps the helper's pair order, so the property order is the array order.
        super(event.getFirst(), kotlin.collections.MapsKt.linkedMapOf(event.getSecond()), false, 124);
    }

    /** Runs a constructor's null checks (values and names in pairs) and gives back the event name. */
    private static String checked(String name, Object... valuesAndNames) {
        // The array is passed through as the varargs array itself, so each value keeps its place
        // directly before its name.
        RequiredParams.requireNonNullParams(valuesAndNames);
        return name;
    }
}
