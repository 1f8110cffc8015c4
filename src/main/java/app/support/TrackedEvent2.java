/*
 * Builds analytics events. Each constructor overload picks an event name and a parameter map and
 * passes both, together with false and 124, to NamedAnalyticsEvent. Most maps come from a private
 * static helper that first hands required arguments to a null-check helper along with a label,
 * then returns linkedMapOf's insertion-ordered LinkedHashMap, so keys keep the order they are
 * listed in. Overloads are told apart only by parameter types, and three of them also switch
 * between events on an int code. Many helpers add an Event Timestamp key holding the current time
 * in whole seconds, as a string.
 */
package app.support;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public final class TrackedEvent2 extends NamedAnalyticsEvent {
    /**
     * type 4 selects the bottom tab event from bottomTabParams, and every other value selects
     * ClickHomeTab from homeTabParams. With type 4, the title argument lands under Customer ID and
     * value lands under Title, because bottomTabParams takes (customerId, title, position).
     */
    public TrackedEvent2(String title, String value, int position, int type) {
        super(type != 4 ? "ClickHomeTab" : "LV Bottom Tab Clicked",
                type != 4 ? homeTabParams(title, value, position)
                        : bottomTabParams(title, value, position),
                false, 124);
    }

    /**
     * Here Position stays a boxed Integer, while bottomTabParams stores it as a string.
     */
    private static Map homeTabParams(String title, String value, int position) {
        NullChecks.checkNotNull(title, "tabTitle");
        NullChecks.checkNotNull(value, "tabQuery");
        return kotlin.collections.MapsKt.linkedMapOf(new Pair("Title", title), new Pair("Value", value), new Pair("Position", Integer.valueOf(position)));
    }

    private static Map bottomTabParams(String customerId, String title, int position) {
        NullChecks.checkNotNull(customerId, "customerId");
        NullChecks.checkNotNull(title, "title");
        // Event Timestamp is whole seconds since the epoch, written as a decimal string. For
        // example, 12345 ms gives 12345 / 1000 = 12, which is stored as "12".
        return kotlin.collections.MapsKt.linkedMapOf(new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)),
                new Pair("Customer ID", customerId), new Pair("Title", title), new Pair("Position", String.valueOf(position)));
    }

    /**
     * caseType 14 selects Resize PIP from pipParams, and every other value selects the event from
     * gotixParams. The six strings are passed in the same order to both helpers, so the key each
     * one lands under depends on the branch: mediaId is Event ID in one and CatalogTitle in the
     * other.
     */
    public TrackedEvent2(String mediaId, String mediaTitle, String timestamp, String image,
            String quality, String cms_id, int caseType) {
        super(caseType != 14 ? "LV Gotix Event Register" : "Resize PIP",
                caseType != 14 ? gotixParams(mediaId, mediaTitle, timestamp, image, quality, cms_id)
                        : pipParams(mediaId, mediaTitle, timestamp, image, quality, cms_id),
                false, 124);
    }

    private static Map gotixParams(String mediaId, String mediaTitle, String timestamp, String image, String quality, String cms_id) {
        // Only the first, second and fourth strings go to RequiredParams.checkNotNull. timestamp,
        // quality and cms_id enter the map unchecked.
        RequiredParams.checkNotNull(mediaId, "eventId", mediaTitle, "eventTitle", image, "performerGoplayUsername");
        return kotlin.collections.MapsKt.linkedMapOf(new Pair("Event ID", mediaId), new Pair("Event Title", mediaTitle),
                new Pair("Event DateTime Started", timestamp), new Pair("performer_user_name", image),
                new Pair("Event Time Left", quality), new Pair("Customer ID", cms_id),
                new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
    }

    /**
     * Only the first two arguments are checked. SeasonID falls back to the empty string when its
     * argument is null, while EpisodeID and ContentType are stored as given, null included. OS is
     * always "Android".
     */
    private static Map pipParams(String catalogTitle, String catalogBrightcoveId, String quality, String videoFormatCode, String videoResolution, String episodeNumber) {
        NullChecks.checkNotNull(catalogTitle, "catalogTitle");
        NullChecks.checkNotNull(catalogBrightcoveId, "catalogBrightcoveId");
        return kotlin.collections.MapsKt.linkedMapOf(
                new Pair("CatalogTitle", catalogTitle),
                new Pair("catalog_brightcove_id", catalogBrightcoveId),
                new Pair("catalog_cms_id", quality),
                new Pair("SeasonID", videoFormatCode != null ? videoFormatCode : ""),
                new Pair("EpisodeID", videoResolution),
                new Pair("ContentType", episodeNumber),
                new Pair("OS", "Android"));
    }

    /**
     * All eleven arguments go straight to streamQualityParams in order. broadcastStartTime becomes
     * Stream Timestamp, and tabType becomes Stream Duration.
     */
    public TrackedEvent2(String mediaId, String mediaTitle, String timestamp, String image, String quality, String title, long broadcastStartTime,
            int tabType, String position, String isVertical, String isFullscreen) {
        super("LV Stream Video Quality Changed",
                streamQualityParams(mediaId, mediaTitle, timestamp, image,
                        quality, title,
                        broadcastStartTime, tabType, position,
                        isVertical, isFullscreen),
                false, 124);
    }

    private static Map streamQualityParams(String eventId, String eventTitle, String eventTimestamp,
            String performer,
            String streamId, String nickname,
            long timestamp, int hlsManifest,
            String videoDisplay,
            String fullscreenState, String videoEnterprise) {
        // Uses StringFormats.checkNotNull with five value/label pairs rather than NullChecks. The
        // fifth value checked is the one stored under Quality.
        StringFormats.checkNotNull(eventId, "eventId", performer, "performerGoplayUsername",
                streamId, "streamId", nickname, "userNickname", fullscreenState, "dstQuality");
        // The map holds mixed value types: Stream Timestamp is a boxed Long, Stream Duration an
        // autoboxed Integer, and Event Timestamp a seconds string.
        return kotlin.collections.MapsKt.linkedMapOf(
                new Pair("Event ID", eventId),
                new Pair("Event Title", eventTitle),
                new Pair("Event DateTime Started", eventTimestamp),
                new Pair("performer_user_name", performer),
                new Pair("Stream ID", streamId),
                new Pair("User Nickname", nickname),
                new Pair("Stream Timestamp", Long.valueOf(timestamp)),
                new Pair("Stream Duration", hlsManifest),
                new Pair("Stream Session ID", videoDisplay),
                new Pair("Quality", fullscreenState),
                new Pair("Customer ID", videoEnterprise),
                new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
    }

    /**
     * Arguments map by position. src becomes PlaybackSessionId, sessionId becomes CatalogTitle, id
     * becomes CatalogID and parentId becomes ContentType. isLive is stored as isDownloaded, and
     * isDownloaded as isOnline.
     */
    public TrackedEvent2(String src, String sessionId, String id, String parentId, boolean isLive, boolean isDownloaded) {
        super("PlaybackInit",
                playbackInitParams(src, sessionId, id, parentId, isLive, isDownloaded),
                false, 124);
    }

    private static Map playbackInitParams(String id, String title, String catalogType, String catalogId, boolean isAssetShared, boolean isInternal) {
        // The first, third and fourth strings are checked, so the title may be null.
        RequiredParams.checkNotNull(id, "playSessoinId", catalogType, "catalogID", catalogId, "contentType");
        return kotlin.collections.MapsKt.linkedMapOf(
                new Pair("PlaybackSessionId", id),
                new Pair("CatalogTitle", title),
                new Pair("CatalogID", catalogType),
                new Pair("ContentType", catalogId),
                new Pair("isDownloaded", Boolean.valueOf(isAssetShared)),
                new Pair("isOnline", Boolean.valueOf(isInternal)));
    }

    /**
     * Uses the same first six keys as the PlaybackInit event, plus three ints in order: isStream
     * becomes SeekStart, isResume becomes SeekStop and isAlreadySet becomes VideoPosition.
     */
    public TrackedEvent2(String mediaId, String fileName, String fileSource, String fileBuild,
            boolean isResizing, boolean isInitialized, int isStream, int isResume, int isAlreadySet) {
        super("ClickSeekbarPlayback",
                seekbarParams(mediaId, fileName, fileSource, fileBuild,
                        isResizing, isInitialized, isStream,
                        isResume, isAlreadySet),
                false, 124);
    }

    private static Map seekbarParams(String id, String title, String browserLanguage, String isInHomeScreen,
            boolean isQualityChanged, boolean pauseRequested, int currentTime,
            int seekPosition, int isAppLaunched) {
        // Checks the same three positions with the same labels as playbackInitParams.
        RequiredParams.checkNotNull(id, "playSessoinId", browserLanguage, "catalogID", isInHomeScreen, "contentType");
        return kotlin.collections.MapsKt.linkedMapOf(
                new Pair("PlaybackSessionId", id),
                new Pair("CatalogTitle", title),
                new Pair("CatalogID", browserLanguage),
                new Pair("ContentType", isInHomeScreen),
                new Pair("isDownloaded", Boolean.valueOf(isQualityChanged)),
                new Pair("isOnline", Boolean.valueOf(pauseRequested)),
                new Pair("SeekStart", currentTime),
                new Pair("SeekStop", seekPosition),
                new Pair("VideoPosition", isAppLaunched));
    }

    /**
     * Builds LoginFailed. The int identityFields becomes ErrorCode.
     */
    public TrackedEvent2(String isIdentityEvent, String primaryKey, int identityFields, String secondaryKey) {
        super("LoginFailed", loginFailedParams(isIdentityEvent, primaryKey, identityFields, secondaryKey), false, 124);
    }

    /**
     * No argument is checked, so any of the three strings may be null in the map. ErrorCode is an
     * autoboxed Integer.
     */
    private static Map loginFailedParams(String savedFields, String shareSuccess, int shareFailure, String shareCancel) {
        return kotlin.collections.MapsKt.linkedMapOf(
                new Pair("CountryCode", savedFields),
                new Pair("MobileNumber", shareSuccess),
                new Pair("ErrorCode", shareFailure),
                new Pair("Error", shareCancel));
    }

    /**
     * All sixteen arguments pass to questionLoadedParams in order. The long userId becomes Stream
     * Timestamp. The five ints, in order, fill Stream Duration, Time Limit, Total Question, Total
     * Option and Question Order.
     */
    public TrackedEvent2(String eventId, String eventTitle, String timestamp, String performerGoplayUsername, String streamId,
            String nickname, long userId, int timeLeft, String streamSessionId,
            String videoResolution, int appVersion, String questionId, int videoQuality, int email, int signature,
            String quizId) {
        super("LV Question Loaded",
                questionLoadedParams(eventId, eventTitle, timestamp, performerGoplayUsername, streamId,
                        nickname, userId, timeLeft,
                        streamSessionId, videoResolution, appVersion,
                        questionId, videoQuality, email,
                        signature, quizId),
                false, 124);
    }

    private static Map questionLoadedParams(String eventId, String eventTitle, String eventTimestamp,
            String performerUsername, String streamId,
            String userNickname, long timestamp,
            int hlsManifest, String videoDisplay,
            String hlsScheme, int userType, String tip_amount,
            int totalSum, int actualSum, int order,
            String gotixStageId) {
        // Six strings are checked one by one. eventTitle, eventTimestamp, videoDisplay and
        // hlsScheme may be null.
        NullChecks.checkNotNull(eventId, "eventId");
        NullChecks.checkNotNull(performerUsername, "performerGoplayUsername");
        NullChecks.checkNotNull(streamId, "streamId");
        NullChecks.checkNotNull(userNickname, "nickname");
        NullChecks.checkNotNull(tip_amount, "questionId");
        NullChecks.checkNotNull(gotixStageId, "quizId");
        // Stream ID is inserted second, ahead of Event DateTime Started, so the key order here
        // differs from the stream quality map.
        return kotlin.collections.MapsKt.linkedMapOf(
                new Pair("Event ID", eventId),
                new Pair("Event Title", eventTitle),
                new Pair("Stream ID", streamId),
                new Pair("Event DateTime Started", eventTimestamp),
                new Pair("performer_user_name", performerUsername),
                new Pair("Stream Timestamp", Long.valueOf(timestamp)),
                new Pair("Stream Duration", hlsManifest),
                new Pair("Stream Session ID", videoDisplay),
                new Pair("Customer ID", hlsScheme),
                new Pair("User Nickname", userNickname),
                new Pair("Time Limit", userType),
                new Pair("Question ID", tip_amount),
                new Pair("Total Question", totalSum),
                new Pair("Total Option", actualSum),
                new Pair("Question Order", order),
                new Pair("Quiz ID", gotixStageId),
                new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
    }

    /**
     * Builds the video state changed event. hostUID, videoState and videoReason end up as UserID,
     * State and Reason.
     */
    public TrackedEvent2(String eventId, String mediaTitle, String timestamp, String performerGoplayUsername, String voucherCode,
            String streamId, long streamTimestamp, String streamSessionId,
            String customerId, String hostUID, String videoState, String videoReason) {
        super("LV Agora Video State Changed",
                agoraVideoParams(eventId, mediaTitle, timestamp,
                        performerGoplayUsername, voucherCode, streamId,
                        streamTimestamp, streamSessionId, customerId,
                        hostUID, videoState, videoReason),
                false, 124);
    }

    private static Map agoraVideoParams(String eventId, String eventTitle, String eventTimestamp,
            String performerUsername,
            String voucherCode, String streamId,
            long timestamp, String videoDisplay,
            String hlsScheme, String userId,
            String isFilm, String nickname) {
        // Seven strings are checked. The title, the start time string, videoDisplay and hlsScheme
        // are not.
        NullChecks.checkNotNull(eventId, "eventId");
        NullChecks.checkNotNull(performerUsername, "performerGoplayUsername");
        NullChecks.checkNotNull(voucherCode, "voucherCode");
        NullChecks.checkNotNull(streamId, "streamId");
        NullChecks.checkNotNull(userId, "hostUID");
        NullChecks.checkNotNull(isFilm, "videoState");
        NullChecks.checkNotNull(nickname, "videoReason");
        // In this map, Event Timestamp sits after Customer ID and before UserID.
        return kotlin.collections.MapsKt.linkedMapOf(
                new Pair("Event ID", eventId),
                new Pair("Event Title", eventTitle),
                new Pair("Event DateTime Started", eventTimestamp),
                new Pair("performer_user_name", performerUsername),
                new Pair("Voucher Code", voucherCode),
                new Pair("Stream ID", streamId),
                new Pair("Stream Timestamp", Long.valueOf(timestamp)),
                new Pair("Stream Session ID", videoDisplay),
                new Pair("Customer ID", hlsScheme),
                new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)),
                new Pair("UserID", userId),
                new Pair("State", isFilm),
                new Pair("Reason", nickname));
    }

    /**
     * Builds TippingError. accountUpdate becomes ErrorCode and accountDelete becomes ErrorMsg.
     */
    public TrackedEvent2(String id, String userId, String nickname, String comment, String userType, String accountUpdate, String accountDelete) {
        super("TippingError", tippingErrorParams(id, userId, nickname, comment, userType, accountUpdate, accountDelete), false, 124);
    }

    /**
     * Only comment is checked. Whatever is passed, Tip Amount is always 0 and the second catalog
     * id key is always the empty string.
     */
    private static Map tippingErrorParams(String id, String userId, String nickname, String comment, String details, String status, String version) {
        NullChecks.checkNotNull(comment, "comment");
        return kotlin.collections.MapsKt.linkedMapOf(
                new Pair("CustomerID", id),
                new Pair("CatalogID", userId),
                new Pair("catalog_brightcove_id", ""),
                new Pair("CatalogTitle", nickname),
                new Pair("Tip Amount", 0),
                new Pair("Comment", comment),
                new Pair("order_id", details),
                new Pair("ErrorCode", status),
                new Pair("ErrorMsg", version));
    }

    /**
     * Builds the preference event from a customer id and a raw list of categories.
     */
    public TrackedEvent2(String id, ArrayList categories) {
        super("Manage preferences",
                genrePreferenceParams(id, categories),
                false, 124);
    }

    private static Map genrePreferenceParams(String id, ArrayList categories) {

        // Neither argument is checked. The categories list object itself becomes the Current Genre
        // value.
        return kotlin.collections.MapsKt.linkedMapOf(
                new Pair("Customer ID", id),
                new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)),
                new Pair("Current Genre", categories));
    }
    /**
     * This event carries an empty, mutable LinkedHashMap and takes no arguments.
     */
    public TrackedEvent2() {
        super("LV Search Bar Selected", new LinkedHashMap(), false, 124);
    }

    /**
     * All fourteen arguments pass to nudgeParams in order. The int cancelBtnTextColor becomes
     * Nudge ID, and broadcastStartTime becomes Stream Timestamp.
     */
    public TrackedEvent2(String eventUuid, String eventId, String timestamp, String performerGoplayUsername, String userId, String streamSessionId,
            long broadcastStartTime, int tabType, String streamId, String isVertical, int cancelBtnTextColor, String nudgeTitle, String nudgeType, String nudgeCtaDestination) {
        super("LV Nudge CTA Clicked",
                nudgeParams(eventUuid, eventId, timestamp, performerGoplayUsername,
                        userId, streamSessionId, broadcastStartTime,
                        tabType, streamId, isVertical,
                        cancelBtnTextColor, nudgeTitle,
                        nudgeType, nudgeCtaDestination),
                false, 124);
    }

    private static Map nudgeParams(String eventUuid, String eventId, String eventTitle, String performerUsername,
            String customerId, String streamSessionId,
            long timestamp, int hlsManifest,
            String videoDisplay, String hlsScheme,
            int email, String gifData,
            String userType, String id) {
        // Eight strings are checked. eventTitle, customerId and hlsScheme may be null.
        NullChecks.checkNotNull(eventUuid, "eventUuid");
        NullChecks.checkNotNull(eventId, "eventId");
        NullChecks.checkNotNull(performerUsername, "performerGoplayUsername");
        NullChecks.checkNotNull(streamSessionId, "streamSessionId");
        NullChecks.checkNotNull(videoDisplay, "streamId");
        NullChecks.checkNotNull(gifData, "nudgeTitle");
        NullChecks.checkNotNull(userType, "nudgeType");
        NullChecks.checkNotNull(id, "nudgeCtaDestination");
        // Event Timestamp is the first key in this map.
        return kotlin.collections.MapsKt.linkedMapOf(
                new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)),
                new Pair("live_event_uuid", eventUuid),
                new Pair("live_event_id", eventId),
                new Pair("live_event_title", eventTitle),
                new Pair("performer_user_name", performerUsername),
                new Pair("CustomerID", customerId),
                new Pair("Stream Session ID", streamSessionId),
                new Pair("Stream Timestamp", Long.valueOf(timestamp)),
                new Pair("Stream Duration", hlsManifest),
                new Pair("Stream ID", videoDisplay),
                new Pair("Event DateTime Started", hlsScheme),
                new Pair("Nudge ID", email),
                new Pair("Nudge Title", gifData),
                new Pair("Nudge Type", userType),
                new Pair("Nudge CTA Destination", id));
    }

    /**
     * option picks both the name and the map through eventName and eventParams, which test option
     * in the same order. Keep the two in step when adding a code, or a name will be paired with
     * the wrong keys.
     */
    public TrackedEvent2(String username, int option) {
        super(eventName(option),
                eventParams(username, option),
                false, 124);
    }

    private static String eventName(int option) {
        // Traced through: option 5 returns the popular streamer event, option 15 gets past both
        // tests and returns SubmitPromoCode, and any other value, such as 0, returns Edit Profile
        // Clicked.
        if (option == 5) return "LV Popular Streamer Clicked";
        if (option != 15) return "Edit Profile Clicked";

        return "SubmitPromoCode";
    }

    /**
     * username fills a different key in each branch: performer_username for 5, PromoCode for 15,
     * and for the default branch a user id key alongside Event Timestamp. No null check is made in
     * any branch.
     */
    private static Map eventParams(String username, int option) {
        if (option == 5) {
            return kotlin.collections.MapsKt.linkedMapOf(
                    new Pair("performer_username", username)
            );
        }
        if (option != 15) {
            return kotlin.collections.MapsKt.linkedMapOf(
                    new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)),
                    new Pair("goplay_user_id", username));
        }
        return kotlin.collections.MapsKt.linkedMapOf(
                new Pair("PromoCode", username)
        );
    }
}
