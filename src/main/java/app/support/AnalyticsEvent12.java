/*
 * Builds named analytics events. Each constructor chooses an event name and an ordered map of
 * property keys to values, then passes both to NamedAnalyticsEvent with the same two trailing
 * arguments. Java overload resolution on parameter types picks the event, and where two events
 * share a parameter list, an int picks both the name and the matching pair builder. The private
 * static helpers build Pair arrays inside the super call, so their null checks run before the
 * superclass constructor. linkedMapOf keeps insertion order, so property order follows Pair order.
 * Many events add an "Event Timestamp" as whole seconds since the epoch, rendered as a string.
 */
package app.support;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

// Several analytics events share this class; constructors with the same parameter list pick the event by a trailing int.
public final class AnalyticsEvent12 extends NamedAnalyticsEvent {

    public AnalyticsEvent12(String customerId) {
        // Millis divided by 1000 truncates toward zero; for example, 12345678 ms gives "12345".
        super("Click Follow Creator", kotlin.collections.MapsKt.linkedMapOf(new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("CustomerID", customerId)), false, 124);
    }

    /**
     * Neither value is null-checked; both go into the map as given.
     */
    public AnalyticsEvent12(String countryCode, String mobileNumber) {
        super("OTPTimeExpired", kotlin.collections.MapsKt.linkedMapOf(new Pair("CountryCode", countryCode), new Pair("MobileNumber", mobileNumber)), false, 124);
    }

    public AnalyticsEvent12(String currentTitleName, String selectedShow, String selectedShowStatus, int selectedShowPosition, int unused) {
        super("SwipeFromRight", kotlin.collections.MapsKt.linkedMapOf(swipeFromRightPairs(currentTitleName, selectedShow, selectedShowStatus, selectedShowPosition)), false, 124);
    }

    private static Pair[] swipeFromRightPairs(String currentTitleName, String selectedShow, String selectedShowStatus, int selectedShowPosition) {
        // selectedShow and selectedShowStatus throw if null, while currentTitleName is not
        // checked. The position becomes a string, and Platform is always "mobile".
        Intrinsics.checkNotNullParameter(selectedShow, "selectedShow");
        Intrinsics.checkNotNullParameter(selectedShowStatus, "selectedShowStatus");
        return new Pair[]{new Pair("currentTitleName", currentTitleName), new Pair("SelectedShow", selectedShow), new Pair("SelectedShowStatus", selectedShowStatus), new Pair("SelectedShowPosition", String.valueOf(selectedShowPosition)), new Pair("Platform", "mobile")};
    }

    public AnalyticsEvent12(LinkedHashMap details) {
        // The caller's map is passed straight to the superclass as the properties.
        super("DownloadInfo", details, false, 124);
    }

    public AnalyticsEvent12(String eventId, String eventTitle, String eventDateTimeStarted, String userNickname, String customerId, int navigateToCount) {
        // The "Stream ID" and "Stream Timestamp" values are fixed literals, not taken from any
        // parameter; the remaining values are not null-checked.
        super("LV Remind Me Local Push Notif Clicked", kotlin.collections.MapsKt.linkedMapOf(new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("Event ID", eventId), new Pair("Event Title", eventTitle), new Pair("Event DateTime Started", eventDateTimeStarted), new Pair("Stream ID", ""), new Pair("User Nickname", userNickname), new Pair("CustomerID", customerId), new Pair("Stream Timestamp", 0L)), false, 124);
    }

    public AnalyticsEvent12(long tokenBalance) {
        // token_balance stays a boxed Long rather than a string, and source is always "Gift".
        super("LV TopUp Button Click", kotlin.collections.MapsKt.linkedMapOf(new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("source", "Gift"), new Pair("token_balance", tokenBalance)), false, 124);
    }

    // eventType 8, 12 and 15 select dedicated events; any other value is a feed detail click.
    public AnalyticsEvent12(String first, String second, String third, String fourth, int eventType) {
        // The name and the pairs come from two helpers that must branch on the same eventType
        // cases. For example, 12 gives "LV Mission List Page" with Deeplink, device_id, session id
        // and goplay_user_id.
        super(fourValueEventName(eventType), kotlin.collections.MapsKt.linkedMapOf(fourValueEventPairs(first, second, third, fourth, eventType)), false, 124);
    }

    private static String fourValueEventName(int eventType) {
        // Nested tests behave like a switch on 8, 12 and 15, with every other value falling
        // through to the feed click.
        if (eventType != 8) {
            if (eventType != 12) {
                if (eventType != 15) {
                    return "ClickFeedDetail";
                }
                return "Login Success";
            }
            return "LV Mission List Page";
        }
        return "LV Event Selected";
    }

    private static Pair[] fourValueEventPairs(String first, String second, String third, String fourth, int eventType) {
        if (eventType != 8) {
            if (eventType != 12) {
                if (eventType != 15) {
                    // The default branch checks all four values and builds four pairs with no
                    // timestamp.
                    RequiredParams.checkNotNull(first, "buttonTitle", second, "cta", third, "tags", fourth, "feedTitle");
                    return new Pair[]{new Pair("buttonTitle", first), new Pair("cta", second), new Pair("tags", third), new Pair("FeedTitle", fourth)};
                }
                RequiredParams.checkNotNull(first, "userId", second, "loginSource", third, "userState", fourth, "email");
                // The login event puts its timestamp first, followed by the four checked values.
                return new Pair[]{new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("goplay_user_id", first), new Pair("Login Source", second), new Pair("User State", third), new Pair("Email", fourth)};
            }
            RequiredParams.checkNotNull(first, "deepLink", second, "deviceId", third, "sessionId", fourth, "streamoraUserId");
            return new Pair[]{new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("Deeplink", first), new Pair("device_id", second), new Pair("session id", third), new Pair("goplay_user_id", fourth)};
        }
        RequiredParams.checkNotNull(first, "eventId", second, "eventTitle", third, "eventDateTimeStarted", fourth, "customerId");
        // For event 8, the timestamp comes last instead of first.
        return new Pair[]{new Pair("Event ID", first), new Pair("Event Title", second), new Pair("Event DateTime Started", third), new Pair("Customer ID", fourth), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000))};
    }

    public AnalyticsEvent12(int streamDuration, long streamTimestamp, long tokenBalance, SendTiming whenSent, String eventId, String eventTitle, String eventDateTimeStarted, String performerUsername, String streamId, String userNickname, String customerId, String streamSessionId, String itemId, String itemTitle, String itemPrice, String orderId, String paymentMethod, String itemType, String source, boolean sendAnonymously) {
        // Twenty parameters flow unchanged into giftPurchasePairs, which is evaluated before the
        // superclass constructor runs.
        super("LV Virtual Gift Purchase Success", kotlin.collections.MapsKt.linkedMapOf(giftPurchasePairs(streamDuration, streamTimestamp, tokenBalance, whenSent, eventId, eventTitle, eventDateTimeStarted, performerUsername, streamId, userNickname, customerId, streamSessionId, itemId, itemTitle, itemPrice, orderId, paymentMethod, itemType, source, sendAnonymously)), false, 124);
    }

    /**
     * whenSent is checked before whenSent.name is read below. eventTitle, eventDateTimeStarted
     * and customerId are not checked.
     */
    private static Pair[] giftPurchasePairs(int streamDuration, long streamTimestamp, long tokenBalance, SendTiming whenSent, String eventId, String eventTitle, String eventDateTimeStarted, String performerUsername, String streamId, String userNickname, String customerId, String streamSessionId, String itemId, String itemTitle, String itemPrice, String orderId, String paymentMethod, String itemType, String source, boolean sendAnonymously) {
        // Checks run in this order, so the first null in the list is the one reported;
        // performerUsername is reported under the name "performerStreamoraUsername".
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(performerUsername, "performerStreamoraUsername");
        Intrinsics.checkNotNullParameter(streamId, "streamId");
        Intrinsics.checkNotNullParameter(userNickname, "userNickname");
        Intrinsics.checkNotNullParameter(streamSessionId, "streamSessionId");
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        Intrinsics.checkNotNullParameter(itemTitle, "itemTitle");
        Intrinsics.checkNotNullParameter(itemPrice, "itemPrice");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        Intrinsics.checkNotNullParameter(whenSent, "whenSent");
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        Intrinsics.checkNotNullParameter(source, "source");
        // streamTimestamp, streamDuration, tokenBalance and sendAnonymously keep their own boxed
        // types; only the event timestamp is a string. "When" takes the enum constant's name.
        return new Pair[]{new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("Event ID", eventId), new Pair("Event Title", eventTitle), new Pair("Event DateTime Started", eventDateTimeStarted), new Pair("performer_user_name", performerUsername), new Pair("Stream ID", streamId), new Pair("User Nickname", userNickname), new Pair("CustomerID", customerId), new Pair("Stream Timestamp", streamTimestamp), new Pair("Stream Session ID", streamSessionId), new Pair("Stream Duration", streamDuration), new Pair("Item ID", itemId), new Pair("Item Title", itemTitle), new Pair("Item Price", itemPrice), new Pair("OrderID", orderId), new Pair("Send anonymously", sendAnonymously), new Pair("Payment Method", paymentMethod), new Pair("token_balance", tokenBalance), new Pair("When", whenSent.name), new Pair("type", itemType), new Pair("source", source)};
    }

    // eventType 5 selects the home screen event; any other value saves payment data.
    public AnalyticsEvent12(String customerIdOrNickname, String skuIdOrCustomerId, String orderIdOrDeeplink, int eventType) {
        // Only eventType 5 gives "LV Home Screen Loaded"; any other value, such as 3, gives
        // "SavePaymentData" with CustomerID, SKU_ID and Order_ID.
        super(eventType != 5 ? "SavePaymentData" : "LV Home Screen Loaded", kotlin.collections.MapsKt.linkedMapOf(paymentOrHomeScreenPairs(customerIdOrNickname, skuIdOrCustomerId, orderIdOrDeeplink, eventType)), false, 124);
    }

    private static Pair[] paymentOrHomeScreenPairs(String customerIdOrNickname, String skuIdOrCustomerId, String orderIdOrDeeplink, int eventType) {
        // Each parameter means something different in each branch; the first parameter is checked
        // in neither branch.
        if (eventType != 5) {
            Intrinsics.checkNotNullParameter(skuIdOrCustomerId, "selectedSku");
            Intrinsics.checkNotNullParameter(orderIdOrDeeplink, "orderId");
            return new Pair[]{new Pair("CustomerID", customerIdOrNickname), new Pair("SKU_ID", skuIdOrCustomerId), new Pair("Order_ID", orderIdOrDeeplink)};
        }
        Intrinsics.checkNotNullParameter(skuIdOrCustomerId, "customerId");
        Intrinsics.checkNotNullParameter(orderIdOrDeeplink, "deeplink");
        return new Pair[]{new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("User Nickname", customerIdOrNickname), new Pair("Customer ID", skuIdOrCustomerId), new Pair("Deeplink", orderIdOrDeeplink)};
    }

    public AnalyticsEvent12(String performerUsername, String eventId, String streamId, long streamTimestamp, String streamSessionId, String customerId) {
        // Overload resolution tells this apart from the private-room constructor by the long in
        // fourth position.
        super("LV Fit Video", kotlin.collections.MapsKt.linkedMapOf(fitVideoPairs(performerUsername, eventId, streamId, streamTimestamp, streamSessionId, customerId)), false, 124);
    }

    private static Pair[] fitVideoPairs(String performerUsername, String eventId, String streamId, long streamTimestamp, String streamSessionId, String customerId) {
        // streamSessionId and customerId are not checked.
        RequiredParams.checkNotNull(performerUsername, "performerStreamoraUsername", eventId, "eventId", streamId, "streamId");
        return new Pair[]{new Pair("Event ID", eventId), new Pair("Stream ID", streamId), new Pair("Stream Timestamp", streamTimestamp), new Pair("Stream Session ID", streamSessionId), new Pair("performer_user_name", performerUsername), new Pair("Customer ID", customerId), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000))};
    }

    public AnalyticsEvent12(String performerUsername, String eventId, String streamId, String streamSessionId, String roomId, String customerId) {
        super("LV Private Room Created", kotlin.collections.MapsKt.linkedMapOf(privateRoomPairs(performerUsername, eventId, streamId, streamSessionId, roomId, customerId)), false, 124);
    }

    private static Pair[] privateRoomPairs(String performerUsername, String eventId, String streamId, String streamSessionId, String roomId, String customerId) {
        // Every value except customerId must be non-null.
        RequiredParams.checkNotNull(performerUsername, "performerStreamoraUsername", eventId, "eventId", streamId, "streamId", streamSessionId, "streamSessionId", roomId, "roomId");
        return new Pair[]{new Pair("Event ID", eventId), new Pair("Stream ID", streamId), new Pair("Stream Session ID", streamSessionId), new Pair("performer_user_name", performerUsername), new Pair("Room ID", roomId), new Pair("Customer ID", customerId), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000))};
    }

    public AnalyticsEvent12(String eventId, String eventTitle, String eventDateTimeStarted, String performerUsername, String voucherCode, String streamId, long streamTimestamp, String streamSessionId, String customerId, String agoraAppId) {
        super("LV Agora SDK Initiated", kotlin.collections.MapsKt.linkedMapOf(agoraInitiatedPairs(eventId, eventTitle, eventDateTimeStarted, performerUsername, voucherCode, streamId, streamTimestamp, streamSessionId, customerId, agoraAppId)), false, 124);
    }

    private static Pair[] agoraInitiatedPairs(String eventId, String eventTitle, String eventDateTimeStarted, String performerUsername, String voucherCode, String streamId, long streamTimestamp, String streamSessionId, String customerId, String agoraAppId) {
        // eventTitle, eventDateTimeStarted, streamSessionId and customerId are not checked, and
        // AppID is placed last.
        RequiredParams.checkNotNull(eventId, "eventId", performerUsername, "performerStreamoraUsername", voucherCode, "voucherCode", streamId, "streamId", agoraAppId, "agoraAppId");
        return new Pair[]{new Pair("Event ID", eventId), new Pair("Event Title", eventTitle), new Pair("Event DateTime Started", eventDateTimeStarted), new Pair("performer_user_name", performerUsername), new Pair("Voucher Code", voucherCode), new Pair("Stream ID", streamId), new Pair("Stream Timestamp", streamTimestamp), new Pair("Stream Session ID", streamSessionId), new Pair("Customer ID", customerId), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("AppID", agoraAppId)};
    }

    public AnalyticsEvent12(String eventId, String eventTitle, String eventDateTimeStarted, String customerId, String userId) {
        // A plain five-String call resolves here, not to the constructors that add a trailing int.
        super("Tip Meter Reminder Send Gift", kotlin.collections.MapsKt.linkedMapOf(tipMeterReminderPairs(eventId, eventTitle, eventDateTimeStarted, customerId, userId)), false, 124);
    }

    private static Pair[] tipMeterReminderPairs(String eventId, String eventTitle, String eventDateTimeStarted, String customerId, String userId) {
        // Only eventId is checked; the timestamp leads the map.
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        return new Pair[]{new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)), new Pair("Event ID", eventId), new Pair("Event Title", eventTitle), new Pair("Event DateTime Started", eventDateTimeStarted), new Pair("Customer ID", customerId), new Pair("goplay_user_id", userId)};
    }
}
