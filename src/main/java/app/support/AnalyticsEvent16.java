/*
 * Builds named analytics events, where each constructor fixes one event name and an ordered
 * property map for NamedAnalyticsEvent. Most events use a private static helper that fills a Pair
 * array, and linkedMapOf turns it into a LinkedHashMap, so properties are reported in array order.
 * Several live-stream events add an "Event Timestamp" taken at construction time as whole seconds
 * since the epoch, stored as a string. Overloads are told apart only by parameter types and order,
 * and some take an int variant that picks the event name.
 */
package app.support;

import java.util.LinkedHashMap;

import kotlin.Pair;

/**
 * Every constructor passes false and 124 as the last two super arguments; only the event name and
 * the map change between events.
 */
public final class AnalyticsEvent16 extends NamedAnalyticsEvent {
    /**
     * Inbox viewed event: title, message, messageId, and the item's position, which is stored as
     * an Integer rather than a string.
     */
    public AnalyticsEvent16(String title, String message, String messageId, int index) {
        super("Inbox viewed", kotlin.collections.MapsKt.linkedMapOf(AnalyticsEvent16.buildPairs(title, message, messageId, index)), false, 124);
    }

    private static Pair[] buildPairs(String title, String message, String messageId, int index) {
        // Each value is passed to RequiredParams next to the name it is checked under; index is a
        // primitive and is not passed.
        RequiredParams.requirePairs(title, "title", message, "message", messageId, "messageId");
        return new Pair[]{new Pair("Title", title), new Pair("Message", message), new Pair("MessageId", messageId), new Pair("Position", index)};
    }

    /**
     * Agora leave-channel event, whose eleven properties keep the order set in buildPairs.
     */
    public AnalyticsEvent16(String eventId, String eventTitle, String eventDateTimeStarted, String performerUsername,
                                   String voucherCode, String streamId, long streamTimestamp, String streamSessionId,
                                   String customerId, String channel) {

        super("LV Agora User Leave Channel", kotlin.collections.MapsKt.linkedMapOf(AnalyticsEvent16.buildPairs(eventId, eventTitle, eventDateTimeStarted, performerUsername, voucherCode, streamId, streamTimestamp, streamSessionId, customerId, channel)), false, 124);
    }

    private static Pair[] buildPairs(String eventId, String eventTitle, String eventDateTimeStarted,
                                     String performerUsername, String voucherCode, String streamId, long streamTimestamp,
                                     String streamSessionId, String customerId, String channel) {
        // performerUsername is checked under the name "performerGoplayUsername". eventTitle,
        // eventDateTimeStarted, streamSessionId, customerId and channel are not passed to the
        // check.
        RequiredParams.requireEachPair(eventId,
                "eventId", performerUsername, "performerGoplayUsername", voucherCode, "voucherCode", streamId, "streamId");
        // The size 11 matches the slots filled below; adding a property without growing the array
        // makes the extra index throw ArrayIndexOutOfBoundsException.
        Pair[] pairs = new Pair[11];
        pairs[0] = new Pair("Event ID", eventId);
        pairs[1] = new Pair("Event Title", eventTitle);
        pairs[2] = new Pair("Event DateTime Started", eventDateTimeStarted);
        pairs[3] = new Pair("performer_user_name", performerUsername);
        pairs[4] = new Pair("Voucher Code", voucherCode);
        pairs[5] = new Pair("Stream ID", streamId);
        // Stream Timestamp keeps the long as a number, while Event Timestamp below is a string of
        // seconds.
        pairs[6] = new Pair("Stream Timestamp", streamTimestamp);
        pairs[7] = new Pair("Stream Session ID", streamSessionId);
        pairs[8] = new Pair("Customer ID", customerId);
        // Integer division drops the milliseconds, so 12345 ms becomes "12"; the value reflects
        // when this object was built, not when the event is sent.
        pairs[9] = new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pairs[10] = new Pair("Channel", channel);

        return pairs;
    }

    /**
     * PlaybackStopped event; the two booleans and minutesWatched go into the map as boxed values,
     * not strings.
     */
    public AnalyticsEvent16(String playbackSessionId, String catalogTitle, String catalogId, String contentType,
                            boolean isDownloaded, boolean isOnline, int minutesWatched) {
        super("PlaybackStopped", kotlin.collections.MapsKt.linkedMapOf(AnalyticsEvent16.playbackStoppedPairs(playbackSessionId, catalogTitle, catalogId, contentType, isDownloaded, isOnline, minutesWatched)), false, 124);
    }

    private static Pair[] playbackStoppedPairs(String playbackSessionId, String catalogTitle, String catalogId,
                                               String contentType, boolean isDownloaded, boolean isOnline,
                                               int minutesWatched) {
        // The names passed to the check are separate from the property keys set below, so renaming
        // one does not change the other.
        RequiredParams.requirePairs(playbackSessionId, "playSessoinId", catalogId, "catalogID", contentType, "contentType");
        // The size 7 must match the number of slots filled below.
        Pair[] pairs = new Pair[7];
        pairs[0] = new Pair("PlaybackSessionId", playbackSessionId);
        pairs[1] = new Pair("CatalogTitle", catalogTitle);
        pairs[2] = new Pair("CatalogID", catalogId);
        pairs[3] = new Pair("ContentType", contentType);
        pairs[4] = new Pair("isDownloaded", isDownloaded);
        pairs[5] = new Pair("isOnline", isOnline);
        pairs[6] = new Pair("MinutesWatched", minutesWatched);
        return pairs;
    }

    /**
     * Search recommendation event: "Section Selected" is always "most search" and only the tab
     * varies.
     */
    public AnalyticsEvent16(String tabSelected) {
        super("LV Search Bar Recommendation Clicked",
                kotlin.collections.MapsKt.linkedMapOf(new Pair("Section Selected", "most search"), new Pair("Tab Selected", tabSelected)),
                false, 124);
    }

    /**
     * Tipping skip event; its (String, String, String, int, String) order differs from the rent
     * constructor only in where the int sits, so argument order alone picks the event.
     */
    public AnalyticsEvent16(String customerId, String catalogId, String catalogTitle, int tipAmount, String comment) {
        super("ClickSkipContributeTippingButton", kotlin.collections.MapsKt.linkedMapOf(AnalyticsEvent16.tippingPairs(customerId, catalogId, catalogTitle, tipAmount, comment)), false, 124);
    }

    private static Pair[] tippingPairs(String customerId, String catalogId, String catalogTitle, int tipAmount,
                                       String comment) {
        // Only comment is checked; the other arguments go into the map as given.
        Intrinsics.checkNotNullParameter(comment, "comment");
        Pair[] pairs = new Pair[6];
        pairs[0] = new Pair("CustomerID", customerId);
        pairs[1] = new Pair("CatalogID", catalogId);
        // catalog_brightcove_id is always the empty string here and is never taken from an
        // argument.
        pairs[2] = new Pair("catalog_brightcove_id", "");
        pairs[3] = new Pair("CatalogTitle", catalogTitle);
        pairs[4] = new Pair("Tip Amount", tipAmount);
        pairs[5] = new Pair("Comment", comment);
        return pairs;
    }

    /**
     * Rent button displayed event; price is stored as an Integer.
     */
    public AnalyticsEvent16(String catalogTitle, String catalogCmsId, String deeplinkSource, String genre, int price) {
        super("RentButtonDisplayed", kotlin.collections.MapsKt.linkedMapOf(AnalyticsEvent16.rentButtonPairs(catalogTitle, catalogCmsId, deeplinkSource, genre, price)), false, 124);
    }

    private static Pair[] rentButtonPairs(String catalogTitle, String catalogCmsId, String deeplinkSource,
                                          String genre, int price) {
        Pair[] pairs = new Pair[6];
        pairs[0] = new Pair("CatalogTitle", catalogTitle);
        // As in the tipping event, catalog_brightcove_id is fixed to the empty string.
        pairs[1] = new Pair("catalog_brightcove_id", "");
        pairs[2] = new Pair("catalog_cms_id", catalogCmsId);
        pairs[3] = new Pair("DeeplinkSource", deeplinkSource);
        pairs[4] = new Pair("Genre", genre);
        pairs[5] = new Pair("Price", price);
        return pairs;
    }

    /**
     * LV Question Answer takes 17 arguments, and its map gains an eighteenth entry: the
     * construction-time Event Timestamp.
     */
    public AnalyticsEvent16(String eventId, String eventTitle, String eventDateTimeStarted,
                            String performerGoplayUsername, String streamId, String nickname, long streamTimestamp,
                            int streamDuration, String streamSessionId, String customerId, int timeLimit,
                            String questionId, int totalQuestion, int totalOption, int questionOrder, String answerId,
                            String quizId) {
        super("LV Question Answer", kotlin.collections.MapsKt.linkedMapOf(AnalyticsEvent16.questionAnswerPairs(eventId, eventTitle, eventDateTimeStarted, performerGoplayUsername, streamId, nickname, streamTimestamp, streamDuration, streamSessionId, customerId, timeLimit, questionId, totalQuestion, totalOption, questionOrder, answerId, quizId)), false, 124);
    }

    private static Pair[] questionAnswerPairs(String eventId, String eventTitle, String eventDateTimeStarted,
                                              String performerGoplayUsername, String streamId, String nickname,
                                              long streamTimestamp, int streamDuration, String streamSessionId,
                                              String customerId, int timeLimit, String questionId, int totalQuestion,
                                              int totalOption, int questionOrder, String answerId, String quizId) {
        // Seven string arguments are checked; eventTitle, eventDateTimeStarted, streamSessionId
        // and customerId are not.
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(performerGoplayUsername, "performerGoplayUsername");
        Intrinsics.checkNotNullParameter(streamId, "streamId");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(questionId, "questionId");
        Intrinsics.checkNotNullParameter(answerId, "answerId");
        Intrinsics.checkNotNullParameter(quizId, "quizId");
        // The size 18 matches the slots filled below.
        Pair[] pairs = new Pair[18];
        pairs[0] = new Pair("Event ID", eventId);
        pairs[1] = new Pair("Event Title", eventTitle);
        // Stream ID comes before Event DateTime Started here, unlike the other live events, so
        // property order differs between events.
        pairs[2] = new Pair("Stream ID", streamId);
        pairs[3] = new Pair("Event DateTime Started", eventDateTimeStarted);
        pairs[4] = new Pair("performer_user_name", performerGoplayUsername);
        pairs[5] = new Pair("Stream Timestamp", streamTimestamp);
        pairs[6] = new Pair("Stream Duration", streamDuration);
        pairs[7] = new Pair("Stream Session ID", streamSessionId);
        pairs[8] = new Pair("Customer ID", customerId);
        pairs[9] = new Pair("User Nickname", nickname);
        pairs[10] = new Pair("Time Limit", timeLimit);
        pairs[11] = new Pair("Question ID", questionId);
        pairs[12] = new Pair("Total Question", totalQuestion);
        pairs[13] = new Pair("Total Option", totalOption);
        pairs[14] = new Pair("Question Order", questionOrder);
        pairs[15] = new Pair("Answer ID", answerId);
        pairs[16] = new Pair("Quiz ID", quizId);
        pairs[17] = new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return pairs;
    }

    public AnalyticsEvent16(String eventId, String eventTitle, String eventDateTimeStarted,
                            String performerGoplayUsername, String streamId, String userNickname,
                            long streamTimestamp, int streamDuration, String streamSessionId, String message,
                            int chancesLeft, String customerId, SendTiming whenSent) {
        // LV QA Submitted event; the SendTiming argument is reported through its name field as
        // "When".
        super("LV QA Submitted", kotlin.collections.MapsKt.linkedMapOf(AnalyticsEvent16.qaSubmittedPairs(eventId, eventTitle, eventDateTimeStarted, performerGoplayUsername, streamId, userNickname, streamTimestamp, streamDuration, streamSessionId, message, chancesLeft, customerId, whenSent)), false, 124);
    }

    private static Pair[] qaSubmittedPairs(String eventId, String eventTitle, String eventDateTimeStarted,
                                           String performerGoplayUsername, String streamId, String userNickname,
                                           long streamTimestamp, int streamDuration, String streamSessionId,
                                           String message, int chancesLeft, String customerId, SendTiming whenSent) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(performerGoplayUsername, "performerGoplayUsername");
        Intrinsics.checkNotNullParameter(streamId, "streamId");
        Intrinsics.checkNotNullParameter(userNickname, "userNickname");
        Intrinsics.checkNotNullParameter(streamSessionId, "streamSessionId");
        // whenSent.name is read at the end, so whenSent must be non-null.
        Intrinsics.checkNotNullParameter(whenSent, "whenSent");
        // The size 14 matches the slots filled below.
        Pair[] pairs = new Pair[14];
        pairs[0] = new Pair("Event ID", eventId);
        pairs[1] = new Pair("Event Title", eventTitle);
        pairs[2] = new Pair("Event DateTime Started", eventDateTimeStarted);
        pairs[3] = new Pair("performer_user_name", performerGoplayUsername);
        pairs[4] = new Pair("Stream ID", streamId);
        pairs[5] = new Pair("User Nickname", userNickname);
        pairs[6] = new Pair("Stream Timestamp", streamTimestamp);
        pairs[7] = new Pair("Stream Duration", streamDuration);
        pairs[8] = new Pair("Stream Session ID", streamSessionId);
        pairs[9] = new Pair("Message", message);
        pairs[10] = new Pair("Chances Left", chancesLeft);
        pairs[11] = new Pair("Customer ID", customerId);
        pairs[12] = new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pairs[13] = new Pair("When", whenSent.name);
        return pairs;
    }

    // variant is not part of the reported properties
    public AnalyticsEvent16(String playbackSessionId, String catalogTitle, String catalogId, String contentType,
                            boolean isDownloaded, boolean isOnline, int videoPosition, int variant) {
        // Without the trailing int, this signature would equal PlaybackStopped's (four Strings,
        // two booleans, one int), so the variant is what separates the two overloads; its value is
        // never read.
        super("PlaybackRewind", kotlin.collections.MapsKt.linkedMapOf(AnalyticsEvent16.rewindPairs(playbackSessionId, catalogTitle, catalogId, contentType, isDownloaded, isOnline, videoPosition)), false, 124);
    }

    private static Pair[] rewindPairs(String playbackSessionId, String catalogTitle, String catalogId,
                                      String contentType, boolean isDownloaded, boolean isOnline, int videoPosition) {
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Pair[] pairs = new Pair[8];
        pairs[0] = new Pair("PlaybackSessionId", playbackSessionId);
        pairs[1] = new Pair("CatalogTitle", catalogTitle);
        pairs[2] = new Pair("CatalogID", catalogId);
        pairs[3] = new Pair("ContentType", contentType);
        pairs[4] = new Pair("isDownloaded", isDownloaded);
        pairs[5] = new Pair("isOnline", isOnline);
        pairs[6] = new Pair("VideoPosition", videoPosition);
        // RewindInterval is the constant 10000 for every rewind event, whatever the caller passes.
        pairs[7] = new Pair("RewindInterval", 10000);
        return pairs;
    }

    // variant 12 reports the payment event, any other value the profile screen event
    public AnalyticsEvent16(int variant) {
        // Both possible events carry an empty LinkedHashMap, so no properties are reported. For
        // example, variant 12 sends managePaymentClicked and variant 0 sends LoadProfileScreen.
        super(variant != 12 ? "LoadProfileScreen" : "managePaymentClicked", new LinkedHashMap(), false, 124);
    }

    public AnalyticsEvent16(int streamDuration, long streamTimestamp, SendTiming whenSent, String eventId,
                            String eventTitle, String eventDateTimeStarted, String performerGoplayUsername,
                            String streamId, String userNickname, String customerId, String streamSessionId) {
        // Free hearts click event; its parameters start with the numbers and the SendTiming, which
        // sets it apart from the QA Submitted overload.
        super("LV Free Hearts Button Clicked", kotlin.collections.MapsKt.linkedMapOf(AnalyticsEvent16.freeHeartsPairs(streamDuration, streamTimestamp, whenSent, eventId, eventTitle, eventDateTimeStarted, performerGoplayUsername, streamId, userNickname, customerId, streamSessionId)), false, 124);
    }

    private static Pair[] freeHeartsPairs(int streamDuration, long streamTimestamp, SendTiming whenSent,
                                          String eventId, String eventTitle, String eventDateTimeStarted,
                                          String performerGoplayUsername, String streamId, String userNickname,
                                          String customerId, String streamSessionId) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(performerGoplayUsername, "performerGoplayUsername");
        Intrinsics.checkNotNullParameter(streamId, "streamId");
        Intrinsics.checkNotNullParameter(userNickname, "userNickname");
        Intrinsics.checkNotNullParameter(streamSessionId, "streamSessionId");
        Intrinsics.checkNotNullParameter(whenSent, "whenSent");
        Pair[] pairs = new Pair[12];
        // Event Timestamp is the first entry here, while the other live events put it near the
        // end.
        pairs[0] = new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pairs[1] = new Pair("Event ID", eventId);
        pairs[2] = new Pair("Event Title", eventTitle);
        pairs[3] = new Pair("Event DateTime Started", eventDateTimeStarted);
        pairs[4] = new Pair("performer_user_name", performerGoplayUsername);
        pairs[5] = new Pair("Stream ID", streamId);
        pairs[6] = new Pair("User Nickname", userNickname);
        // The key is "CustomerID" here but "Customer ID" in the other live events, so the same
        // value is reported under different property names.
        pairs[7] = new Pair("CustomerID", customerId);
        pairs[8] = new Pair("Stream Timestamp", streamTimestamp);
        pairs[9] = new Pair("Stream Session ID", streamSessionId);
        pairs[10] = new Pair("Stream Duration", streamDuration);
        pairs[11] = new Pair("When", whenSent.name);
        return pairs;
    }

    // variant selects the event name and how value is reported
    public AnalyticsEvent16(String value, int variant) {
        // The name and the pairs come from two separate switches on the same variant, so a new
        // case must be added to both. Otherwise the event gets the default name with a different
        // property, or the reverse.
        super(AnalyticsEvent16.singleValueEventName(variant), kotlin.collections.MapsKt.linkedMapOf(AnalyticsEvent16.singleValuePairs(value, variant)), false, 124);
    }

    /**
     * Only 3, 5, 7 and 15 have their own names; every other value, including 0 and negatives,
     * falls to the profile-cancel event.
     */
    private static String singleValueEventName(int variant) {
        switch (variant) {
            case 3:
                return "HelpClicked";
            case 5:
                return "LV Popular Streamer Clicked";
            case 7:
                return "LV Upper Tab Selected";
            case 15:
                return "LV Streamer You Follow Click";
            default:
                return "Edit Profile Cancel Button Clicked";
        }
    }

    /**
     * For example, variant 5 with "abc" gives a single pair, Performer Username = "abc". Variant
     * 15 and the default both put an Event Timestamp first, then the value as Customer ID or
     * goplay_user_id.
     */
    private static Pair[] singleValuePairs(String value, int variant) {
        switch (variant) {
            case 3:
                return new Pair[]{new Pair("Deeplink", value)};
            case 5:
                return new Pair[]{new Pair("Performer Username", value)};
            case 7:
                return new Pair[]{new Pair("Tab Selected", value)};
            case 15:
                return new Pair[]{new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)),
                        new Pair("Customer ID", value)};
            default:
                return new Pair[]{new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)),
                        new Pair("goplay_user_id", value)};
        }
    }
}
