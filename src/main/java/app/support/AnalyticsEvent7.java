/*
 * Builds analytics events for NamedAnalyticsEvent. Each public constructor picks an event name, in
 * three cases from an int variant, and passes it to super along with a property map from a private
 * static helper. Each helper first runs null checks on the arguments it requires, then returns a
 * kotlin linkedMapOf, so properties keep the order written here. Several helpers also add an
 * "Event Timestamp" read from the clock at construction, as whole seconds in a string. The class
 * has no fields of its own; everything goes to the superclass during construction.
 */
package app.support;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class AnalyticsEvent7 extends NamedAnalyticsEvent {
    /**
     * The variant chooses both the name and the map through matching ternaries. 3 gives "Hotlink
     * Click" with hotlinkPairs, 11 gives "LoginNumberSubmit" with loginPairs, and any other value,
     * such as 7, gives "ClickShareIcon" with clickSharePairs. Only the chosen helper runs, so only
     * its null checks apply.
     */
    public AnalyticsEvent7(String first, String second, int variant) {
        super(variant != 3 ? variant != 11 ? "ClickShareIcon" : "LoginNumberSubmit" : "Hotlink Click", variant != 3 ? variant != 11 ? clickSharePairs(first, second) : loginPairs(first, second) : hotlinkPairs(first, second), false, 124);
    }

    /**
     * Stores title under "Title" and then searchPhrase under "searchPhrase", after checking both
     * for null.
     */
    private static Map<String, Object> hotlinkPairs(String title, String searchPhrase) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(searchPhrase, "searchPhrase");
        return MapsKt.linkedMapOf(new Pair("Title", title), new Pair("searchPhrase", searchPhrase));
    }

    /**
     * Both values are null-checked and stored exactly as given, CountryCode before MobileNumber,
     * with no formatting.
     */
    private static Map<String, Object> loginPairs(String countryCode, String mobileNumber) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(mobileNumber, "mobileNumber");
        return MapsKt.linkedMapOf(new Pair("CountryCode", countryCode), new Pair("MobileNumber", mobileNumber));
    }

    /**
     * Serves every variant other than 3 and 11: CatalogTitle, then Medium, both null-checked.
     */
    private static Map<String, Object> clickSharePairs(String catalogTitle, String medium) {
        Intrinsics.checkNotNullParameter(catalogTitle, "catalogTitle");
        Intrinsics.checkNotNullParameter(medium, "medium");
        return MapsKt.linkedMapOf(new Pair("CatalogTitle", catalogTitle), new Pair("Medium", medium));
    }

    public AnalyticsEvent7(String liveEventId, String liveEventUuid, String liveEventTitle, String performerUserId, String cohostUserId) {
        super("LV CoHost Invite Accepted", cohostPairs(liveEventId, liveEventUuid, liveEventTitle, performerUserId, cohostUserId), false, 124);
    }

    /**
     * RequiredParams checks only liveEventId, liveEventUuid and performerUserId, given as
     * value/name pairs; liveEventTitle and cohostUserId are stored unchecked. mic_status and
     * video_status are the constant "On", whatever the caller passes.
     */
    private static Map<String, Object> cohostPairs(String liveEventId, String liveEventUuid, String liveEventTitle, String performerUserId, String cohostUserId) {
        RequiredParams.requireNonNullPairs(liveEventId, "liveEventId", liveEventUuid, "liveEventUuid", performerUserId, "performerUserId");
        return MapsKt.linkedMapOf(new Pair("live_event_id", liveEventId), new Pair("live_event_uuid", liveEventUuid), new Pair("live_event_title", liveEventTitle), new Pair("performer_user_id", performerUserId), new Pair("cohost_user_id", cohostUserId), new Pair("mic_status", "On"), new Pair("video_status", "On"));
    }

    /**
     * Variant 14 selects "Search Result Shown" with searchResultPairs, and any other value selects
     * "MarketingBannerClicked" with marketingPairs. The six strings are passed by position, so
     * their meaning depends on the variant: first is the campaign id in one case and the search
     * result in the other.
     */
    public AnalyticsEvent7(String first, String second, String third, String fourth, String fifth, String sixth, int variant) {
        super(variant != 14 ? "MarketingBannerClicked" : "Search Result Shown", variant != 14 ? marketingPairs(first, second, third, fourth, fifth, sixth) : searchResultPairs(first, second, third, fourth, fifth, sixth), false, 124);
    }

    /**
     * All six arguments are null-checked, and the keys follow the parameter order, with cta stored
     * as "CTA".
     */
    private static Map<String, Object> marketingPairs(String id, String campaignName, String horizontalPosition, String homePosition, String segment, String cta) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(campaignName, "campaignName");
        Intrinsics.checkNotNullParameter(horizontalPosition, "horizontalPosition");
        Intrinsics.checkNotNullParameter(homePosition, "homePosition");
        Intrinsics.checkNotNullParameter(segment, "segment");
        Intrinsics.checkNotNullParameter(cta, "cta");
        return MapsKt.linkedMapOf(new Pair("ID", id), new Pair("CampaignName", campaignName), new Pair("HorizontalPosition", horizontalPosition), new Pair("HomePosition", homePosition), new Pair("Segment", segment), new Pair("CTA", cta));
    }

    /**
     * The phrase length and word count arrive as strings and are stored unchanged; searchSource
     * goes under the key "Source".
     */
    private static Map<String, Object> searchResultPairs(String searchResult, String searchPhraseLength, String searchPhraseWordCount, String searchPhrase, String totalResult, String searchSource) {
        Intrinsics.checkNotNullParameter(searchResult, "searchResult");
        Intrinsics.checkNotNullParameter(searchPhraseLength, "searchPhraseLength");
        Intrinsics.checkNotNullParameter(searchPhraseWordCount, "searchPhraseWordCount");
        Intrinsics.checkNotNullParameter(searchPhrase, "searchPhrase");
        Intrinsics.checkNotNullParameter(totalResult, "totalResult");
        Intrinsics.checkNotNullParameter(searchSource, "searchSource");
        return MapsKt.linkedMapOf(new Pair("SearchResult", searchResult), new Pair("SearchPhraseLength", searchPhraseLength), new Pair("SearchPhraseWordCount", searchPhraseWordCount), new Pair("SearchPhrase", searchPhrase), new Pair("TotalResult", totalResult), new Pair("Source", searchSource));
    }

    public AnalyticsEvent7(String eventId, String eventTitle, String eventDateTimeStarted, String performerGoplayUsername, String streamId, String nickname, long streamTimestamp, int streamDuration, String streamSessionId, String customerId, String quizId) {
        super("LV Quiz Result Loaded", quizPairs(eventId, eventTitle, eventDateTimeStarted, performerGoplayUsername, streamId, nickname, streamTimestamp, streamDuration, streamSessionId, customerId, quizId), false, 124);
    }

    /**
     * StringFormats checks eventId, performerGoplayUsername, streamId, nickname and quizId; the
     * title, start time, session id and customer id are not checked. Stream Timestamp and Stream
     * Duration are boxed as Long and Integer, but Event Timestamp is text in epoch seconds:
     * 12,345,678 ms becomes "12345" by integer division. The map order differs from the parameter
     * order; Stream ID comes before Event DateTime Started.
     */
    private static Map<String, Object> quizPairs(String eventId, String eventTitle, String eventDateTimeStarted, String performerGoplayUsername, String streamId, String nickname, long streamTimestamp, int streamDuration, String streamSessionId, String customerId, String quizId) {
        StringFormats.requireNonNullPairs(eventId, "eventId", performerGoplayUsername, "performerGoplayUsername", streamId, "streamId", nickname, "nickname", quizId, "quizId");
        return MapsKt.linkedMapOf(new Pair("Event ID", eventId), new Pair("Event Title", eventTitle), new Pair("Stream ID", streamId), new Pair("Event DateTime Started", eventDateTimeStarted), new Pair("performer_user_name", performerGoplayUsername), new Pair("Stream Timestamp", Long.valueOf(streamTimestamp)), new Pair("Stream Duration", Integer.valueOf(streamDuration)), new Pair("Stream Session ID", streamSessionId), new Pair("Customer ID", customerId), new Pair("User Nickname", nickname), new Pair("Quiz ID", quizId), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
    }

    public AnalyticsEvent7(String id, String eventId, String eventTitle, String eventDateTimeStarted, String streamId, String userNickname, String deeplink, String customerId, String abTestValue) {
        super("LV Home Screen Loaded", homePairs(id, eventId, eventTitle, eventDateTimeStarted, streamId, userNickname, deeplink, customerId, abTestValue), false, 124);
    }

    /**
     * requireEachPair checks id, eventId, streamId and abTestValue; id is stored as
     * live_event_uuid. deeplink feeds two keys: "Deeplink" as given, and "source_page", which
     * falls back to "Home Page" when deeplink is empty. For example, "" gives "Home Page" and
     * "promo" gives "promo".
     */
    private static Map<String, Object> homePairs(String id, String eventId, String eventTitle, String eventDateTimeStarted, String streamId, String userNickname, String deeplink, String customerId, String abTestValue) {
        RequiredParams.requireEachPair(id, "id", eventId, "eventId", streamId, "streamId", abTestValue, "abTestValue");
        return MapsKt.linkedMapOf(new Pair("Event ID", eventId), new Pair("Event Title", eventTitle), new Pair("Event DateTime Started", eventDateTimeStarted), new Pair("Stream ID", streamId), new Pair("User Nickname", userNickname), new Pair("Deeplink", deeplink), new Pair("Customer ID", customerId), new Pair("abtest", abTestValue), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("live_event_uuid", id), new Pair("source_page", deeplink.length() > 0 ? deeplink : "Home Page"));
    }

    public AnalyticsEvent7(String liveEventId, String liveEventUuid, String liveEventTitle, String performerGoplayUsername, String deeplink, boolean featured, int position, String genre) {
        super("LV Promoted Banner item Loaded", promotedPairs(liveEventId, liveEventUuid, liveEventTitle, performerGoplayUsername, deeplink, featured, position, genre), false, 124);
    }

    /**
     * Five strings are checked; genre is not. featured and position are turned into text, so true
     * becomes "true" and 3 becomes "3", and the "source page" key is fixed to "Watch Now".
     */
    private static Map<String, Object> promotedPairs(String liveEventId, String liveEventUuid, String liveEventTitle, String performerGoplayUsername, String deeplink, boolean featured, int position, String genre) {
        StringFormats.requireNonNullPairs(liveEventId, "liveEventId", liveEventUuid, "liveEventUuid", liveEventTitle, "liveEventTitle", performerGoplayUsername, "performerGoplayUsername", deeplink, "deeplink");
        return MapsKt.linkedMapOf(new Pair("live_event_id", liveEventId), new Pair("live_event_uuid", liveEventUuid), new Pair("live_event_title", liveEventTitle), new Pair("performer_user_name", performerGoplayUsername), new Pair("source page", "Watch Now"), new Pair("Deeplink", deeplink), new Pair("featured_flag", String.valueOf(featured)), new Pair("position", String.valueOf(position)), new Pair("Genre", genre));
    }

    public AnalyticsEvent7(String playSessionId, String catalogTitle, String catalogId, String contentType, boolean downloaded, boolean online, int videoPosition, int minutesWatched) {
        super("PlaybackPaused", playbackPairs(playSessionId, catalogTitle, catalogId, contentType, downloaded, online, videoPosition, minutesWatched), false, 124);
    }

    /**
     * RequiredParams checks playSessionId, catalogId and contentType, with the labels written as
     * shown; catalogTitle is not checked. Unlike promotedPairs, the two flags and two ints are
     * boxed as Boolean and Integer, not converted to strings.
     */
    private static Map<String, Object> playbackPairs(String playSessionId, String catalogTitle, String catalogId, String contentType, boolean downloaded, boolean online, int videoPosition, int minutesWatched) {
        RequiredParams.requireNonNullPairs(playSessionId, "playSessoinId", catalogId, "catalogID", contentType, "contentType");
        return MapsKt.linkedMapOf(new Pair("PlaybackSessionId", playSessionId), new Pair("CatalogTitle", catalogTitle), new Pair("CatalogID", catalogId), new Pair("ContentType", contentType), new Pair("isDownloaded", Boolean.valueOf(downloaded)), new Pair("isOnline", Boolean.valueOf(online)), new Pair("VideoPosition", Integer.valueOf(videoPosition)), new Pair("MinutesWatched", Integer.valueOf(minutesWatched)));
    }

    /**
     * Three events share this overload: variant 2 gives "Edit Profile Failed", 15 gives
     * "SubscribeClick", and anything else gives "AppStart". The third and fourth super arguments
     * also follow the variant. AppStart passes true and 108, while the other two pass false and
     * 124, the pair every other constructor here uses. startPairs gets the same variant, so the
     * name and the map stay matched.
     */
    public AnalyticsEvent7(String value, int variant) {
        super(variant != 2 ? variant != 15 ? "AppStart" : "SubscribeClick" : "Edit Profile Failed", startPairs(value, variant), variant != 2 && variant != 15, variant == 2 || variant == 15 ? 124 : 108);
    }

    /**
     * value is not null-checked in any branch. Variant 2 stores it as goplay_user_id after an
     * epoch-seconds Event Timestamp. Variant 15 stores it as accessName beside the constants
     * accessType "bundle" and a fixed target host. Any other variant yields a single CustomerID
     * entry.
     */
    private static Map<String, Object> startPairs(String value, int variant) {
        if (variant == 2) {
            return MapsKt.linkedMapOf(new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("goplay_user_id", value));
        }
        return variant != 15 ? MapsKt.linkedMapOf(new Pair("CustomerID", value)) : MapsKt.linkedMapOf(new Pair("accessName", value), new Pair("accessType", "bundle"), new Pair("target", "streaming-portal.example"));
    }

    public AnalyticsEvent7(String customerId, String catalogId, String catalogTitle, int tipAmount, String comment, String orderId) {
        super("TippingSuccessPageLoaded", tippingPairs(customerId, catalogId, catalogTitle, tipAmount, comment, orderId), false, 124);
    }

    /**
     * Only comment and orderId are null-checked; customerId, catalogId and catalogTitle go in
     * unchecked. The third entry is an empty string on every call, and tipAmount is boxed as an
     * Integer, so 50 stays the number 50, not "50".
     */
    private static Map<String, Object> tippingPairs(String customerId, String catalogId, String catalogTitle, int tipAmount, String comment, String orderId) {
        Intrinsics.checkNotNullParameter(comment, "comment");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        return MapsKt.linkedMapOf(new Pair("CustomerID", customerId), new Pair("CatalogID", catalogId), new Pair("catalog_brightcove_id", ""), new Pair("CatalogTitle", catalogTitle), new Pair("Tip Amount", Integer.valueOf(tipAmount)), new Pair("Comment", comment), new Pair("order_id", orderId));
    }

    public AnalyticsEvent7(String eventId, String eventTitle, String eventDateTimeStarted, String performerGoplayUsername, String streamId, String userNickname, long streamTimestamp, int streamDuration, String streamSessionId, String errorCode, String errorMessage, String customerId, String when) {
        super("LV Streaming Error", streamingErrorPairs(eventId, eventTitle, eventDateTimeStarted, performerGoplayUsername, streamId, userNickname, streamTimestamp, streamDuration, streamSessionId, errorCode, errorMessage, customerId, when), false, 124);
    }

    /**
     * Six arguments are checked: eventId, performerGoplayUsername, streamId, userNickname,
     * errorCode and errorMessage; the rest are not. Error details go under ErrorCode and ErrorMsg,
     * and the caller's when string is the last entry, after Event Timestamp.
     */
    private static Map<String, Object> streamingErrorPairs(String eventId, String eventTitle, String eventDateTimeStarted, String performerGoplayUsername, String streamId, String userNickname, long streamTimestamp, int streamDuration, String streamSessionId, String errorCode, String errorMessage, String customerId, String when) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(performerGoplayUsername, "performerGoplayUsername");
        Intrinsics.checkNotNullParameter(streamId, "streamId");
        Intrinsics.checkNotNullParameter(userNickname, "userNickname");
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        return MapsKt.linkedMapOf(new Pair("Event ID", eventId), new Pair("Event Title", eventTitle), new Pair("Event DateTime Started", eventDateTimeStarted), new Pair("performer_user_name", performerGoplayUsername), new Pair("Stream ID", streamId), new Pair("User Nickname", userNickname), new Pair("Stream Timestamp", Long.valueOf(streamTimestamp)), new Pair("Stream Duration", Integer.valueOf(streamDuration)), new Pair("Stream Session ID", streamSessionId), new Pair("ErrorCode", errorCode), new Pair("ErrorMsg", errorMessage), new Pair("Customer ID", customerId), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("When", when));
    }

    /**
     * No properties: super gets a new, empty LinkedHashMap, so each event has its own map.
     */
    public AnalyticsEvent7() {
        super("LV Search Button Selected", new LinkedHashMap(), false, 124);
    }

    public AnalyticsEvent7(String eventUuid, String eventId, String eventTitle, String performerGoplayUsername, String customerId, String streamSessionId, long streamTimestamp, int streamDuration, String streamId, String eventDateTimeStarted, int nudgeId, String nudgeTitle, String nudgeType, String nudgeCtaDestination) {
        super("LV Nudge Dismissed", nudgePairs(eventUuid, eventId, eventTitle, performerGoplayUsername, customerId, streamSessionId, streamTimestamp, streamDuration, streamId, eventDateTimeStarted, nudgeId, nudgeTitle, nudgeType, nudgeCtaDestination), false, 124);
    }

    /**
     * Eight arguments are checked; eventTitle, customerId and eventDateTimeStarted are not. As in
     * startPairs for variant 2, Event Timestamp comes first. nudgeId, streamTimestamp and
     * streamDuration are boxed as numbers, and customerId goes under "CustomerID", while the other
     * live-stream helpers use "Customer ID".
     */
    private static Map<String, Object> nudgePairs(String eventUuid, String eventId, String eventTitle, String performerGoplayUsername, String customerId, String streamSessionId, long streamTimestamp, int streamDuration, String streamId, String eventDateTimeStarted, int nudgeId, String nudgeTitle, String nudgeType, String nudgeCtaDestination) {
        Intrinsics.checkNotNullParameter(eventUuid, "eventUuid");
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(performerGoplayUsername, "performerGoplayUsername");
        Intrinsics.checkNotNullParameter(streamSessionId, "streamSessionId");
        Intrinsics.checkNotNullParameter(streamId, "streamId");
        Intrinsics.checkNotNullParameter(nudgeTitle, "nudgeTitle");
        Intrinsics.checkNotNullParameter(nudgeType, "nudgeType");
        Intrinsics.checkNotNullParameter(nudgeCtaDestination, "nudgeCtaDestination");
        return MapsKt.linkedMapOf(new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("live_event_uuid", eventUuid), new Pair("live_event_id", eventId), new Pair("live_event_title", eventTitle), new Pair("performer_user_name", performerGoplayUsername), new Pair("CustomerID", customerId), new Pair("Stream Session ID", streamSessionId), new Pair("Stream Timestamp", Long.valueOf(streamTimestamp)), new Pair("Stream Duration", Integer.valueOf(streamDuration)), new Pair("Stream ID", streamId), new Pair("Event DateTime Started", eventDateTimeStarted), new Pair("Nudge ID", Integer.valueOf(nudgeId)), new Pair("Nudge Title", nudgeTitle), new Pair("Nudge Type", nudgeType), new Pair("Nudge CTA Destination", nudgeCtaDestination));
    }
}
