/*
 * Builds named analytics events: each constructor picks an event name and an ordered property map
 * and passes both to NamedAnalyticsEvent, always with the same false and 124 arguments. Several
 * constructors take an int eventType that chooses between events sharing one parameter shape, and
 * private static helpers pick the name and the key set, since the super call must come first and
 * can only call static code. Property order follows pair order, because Kotlin's linkedMapOf
 * builds an insertion-ordered LinkedHashMap. Many events add an "Event Timestamp" computed at
 * construction as whole epoch seconds held as a String, while stream timestamps and durations are
 * boxed numbers.
 */
package app.support;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Constructors differ only in parameter types and counts, so the argument list alone decides which
 * event a caller gets.
 */
public final class AnalyticsEvent5 extends NamedAnalyticsEvent {
  /**
   * Parameter order does not match key order: streamDuration comes first here but is stored after
   * Stream Timestamp, so positional callers must follow the parameter list.
   */
  public AnalyticsEvent5(
      int streamDuration,
      long streamTimestamp,
      String eventId,
      String eventTitle,
      String streamId,
      String eventDateTimeStarted,
      String performerUsername,
      String streamSessionId,
      String customerId,
      String userNickname) {
    // The timestamp is taken when this constructor runs and truncated to whole seconds, for
    // example 5999 ms since the epoch becomes "5".
    super(
        "LV Merchandise List Button Clicked",
        MapsKt.linkedMapOf(
            new Pair("Event ID", eventId),
            new Pair("Event Title", eventTitle),
            new Pair("Stream ID", streamId),
            new Pair("Event DateTime Started", eventDateTimeStarted),
            new Pair("performer_user_name", performerUsername),
            new Pair("Stream Timestamp", Long.valueOf(streamTimestamp)),
            new Pair("Stream Duration", Integer.valueOf(streamDuration)),
            new Pair("Stream Session ID", streamSessionId),
            new Pair("Customer ID", customerId),
            new Pair("User Nickname", userNickname),
            new Pair(
                "Event Timestamp",
                String.valueOf(System.currentTimeMillis() / 1000))),
        false,
        124);
  }

  // eventType 4 and 14 select their own events, any other value the ad banner event.
  public AnalyticsEvent5(
      String firstValue,
      String secondValue,
      String thirdValue,
      int eventType) {
    // Name and properties come from two helpers reading the same eventType, so both must branch
    // identically or an event name is paired with another event's keys.
    super(
        threeValueEventName(eventType),
        MapsKt.linkedMapOf(threeValueProperties(firstValue, secondValue, thirdValue, eventType)),
        false,
        124);
  }

  /**
   * Trace: 4 returns the mission floating-button name, 14 the account-linking name, and every
   * other value, including 0 or negatives, falls through to AdsBannerDisplayed.
   */
  private static String threeValueEventName(int eventType) {
    if (eventType != 4) {
      if (eventType != 14) {
        return "AdsBannerDisplayed";
      }
      return "Linking Account Success";
    }
    return "LV Event Detail Mission Floating Button Shown";
  }

  /**
   * The three inputs land under different keys per branch: for 4 they become device_id, session id
   * and goplay_user_id; for 14, goplay_user_id, Login Source and Email. Returning Pair[] lets
   * linkedMapOf take the array as its varargs.
   */
  private static Pair[] threeValueProperties(
      String firstValue,
      String secondValue,
      String thirdValue,
      int eventType) {
    if (eventType != 4) {
      if (eventType != 14) {
        // Only this ad banner branch omits Event Timestamp, giving three entries against four in
        // the other branches.
        return new Pair[] {
            new Pair("Ad Id", firstValue),
            new Pair("Ad URL", secondValue),
            new Pair("Sponsor Name", thirdValue)
        };
      }
      return new Pair[] {
          new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)),
          new Pair("goplay_user_id", firstValue),
          new Pair("Login Source", secondValue),
          new Pair("Email", thirdValue)
      };
    }
    return new Pair[] {
        new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)),
        new Pair("device_id", firstValue),
        new Pair("session id", secondValue),
        new Pair("goplay_user_id", thirdValue)
    };
  }

  // eventType 11 selects the mission claim event, any other value the download deletion event.
  public AnalyticsEvent5(
      String firstValue,
      String secondValue,
      String thirdValue,
      String fourthValue,
      int eventType) {
    // Example: eventType 0 yields DownloadDeleted with catalog keys, while 11 yields the mission
    // claim with device and session keys.
    super(
        eventType != 11 ? "DownloadDeleted" : "LV Mission Claim Success",
        MapsKt.linkedMapOf(fourValueProperties(firstValue, secondValue, thirdValue, fourthValue, eventType)),
        false,
        124);
  }

  /**
   * firstValue is stored as CatalogTitle or as device_id depending on eventType, so callers must
   * order arguments for the event they mean. The mission-claim branch prepends an Event Timestamp,
   * giving five entries against four.
   */
  private static Pair[] fourValueProperties(
      String firstValue,
      String secondValue,
      String thirdValue,
      String fourthValue,
      int eventType) {
    if (eventType != 11) {
      return new Pair[] {
          new Pair("CatalogTitle", firstValue),
          new Pair("CatalogID", secondValue),
          new Pair("ContentType", thirdValue),
          new Pair("ExpiredDate", fourthValue)
      };
    }
    return new Pair[] {
        new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)),
        new Pair("device_id", firstValue),
        new Pair("session id", secondValue),
        new Pair("goplay_user_id", thirdValue),
        new Pair("mission id", fourthValue)
    };
  }

  // eventType 15 selects the tip meter event, any other value the incomplete purchase event.
  public AnalyticsEvent5(
      String firstValue,
      String secondValue,
      String thirdValue,
      String fourthValue,
      String fifthValue,
      int eventType) {
    super(
        eventType != 15 ? "SKUPurchaseIncomplete" : "Tip Meter Info Dismiss",
        MapsKt.linkedMapOf(
            fiveValueProperties(
                firstValue, secondValue, thirdValue, fourthValue, fifthValue, eventType)),
        false,
        124);
  }

  private static Pair[] fiveValueProperties(
      String firstValue,
      String secondValue,
      String thirdValue,
      String fourthValue,
      String fifthValue,
      int eventType) {
    // The purchase branch stores the customer under "CustomerID", while the tip meter branch below
    // uses "Customer ID" and adds goplay_user_id last.
    if (eventType != 15) {
      return new Pair[] {
          new Pair("CustomerID", firstValue),
          new Pair("SKU_ID", secondValue),
          new Pair("Price", thirdValue),
          new Pair("Order_ID", fourthValue),
          new Pair("ErrorCode", fifthValue)
      };
    }
    return new Pair[] {
        new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)),
        new Pair("Event ID", firstValue),
        new Pair("Event Title", secondValue),
        new Pair("Event DateTime Started", thirdValue),
        new Pair("Customer ID", fourthValue),
        new Pair("goplay_user_id", fifthValue)
    };
  }

  /**
   * ContentType is always Catalogue and ExternalEvent and DeeplinkSource are always empty, so only
   * seven of the ten keys come from arguments; catalogPosition and tabSource keep lower-camel keys
   * unlike their neighbours.
   */
  public AnalyticsEvent5(
      String catalogTitle,
      String catalogId,
      String leadingEvent,
      String catalogPosition,
      String feedPosition,
      String feedTitle,
      String tabSource) {
    super(
        "ClickCatalogItem",
        MapsKt.linkedMapOf(
            new Pair("CatalogTitle", catalogTitle),
            new Pair("CatalogID", catalogId),
            new Pair("ContentType", "Catalogue"),
            new Pair("LeadingEvent", leadingEvent),
            new Pair("ExternalEvent", ""),
            new Pair("DeeplinkSource", ""),
            new Pair("catalogPosition", catalogPosition),
            new Pair("FeedPosition", feedPosition),
            new Pair("FeedTitle", feedTitle),
            new Pair("tabSource", tabSource)),
        false,
        124);
  }

  public AnalyticsEvent5(
      String performerUsername,
      String eventId,
      String streamId,
      String streamSessionId,
      String roomId,
      String errorMessage,
      String customerId,
      Object unused) {
    // Error Code is always "-", so only the message varies; performerUsername is the first
    // parameter but is stored fourth.
    super(
        "LV Create Private Room Error",
        MapsKt.linkedMapOf(
            new Pair("Event ID", eventId),
            new Pair("Stream ID", streamId),
            new Pair("Stream Session ID", streamSessionId),
            new Pair("performer_user_name", performerUsername),
            new Pair("Room ID", roomId),
            new Pair("Error Code", "-"),
            new Pair("Error Message", errorMessage),
            new Pair("Customer ID", customerId),
            new Pair(
                "Event Timestamp",
                String.valueOf(System.currentTimeMillis() / 1000))),
        false,
        124);
  }

  public AnalyticsEvent5(String webViewUrl) {
    // Produces a one-entry map holding only the URL, with no timestamp.
    super("WebViewLoaded", MapsKt.linkedMapOf(new Pair("WebViewUrl", webViewUrl)), false, 124);
  }

  public AnalyticsEvent5(String accessName, int amount, String errorCode, String errorMessage) {
    // accessType is fixed to standalone, and amount stays a boxed Integer rather than a String.
    super(
        "PurchaseFailed",
        MapsKt.linkedMapOf(
            new Pair("accessName", accessName),
            new Pair("accessType", "standalone"),
            new Pair("amount", Integer.valueOf(amount)),
            new Pair("error code", errorCode),
            new Pair("error message", errorMessage)),
        false,
        124);
  }

  // eventType 12 selects the OTP call event, any other value the profile event.
  public AnalyticsEvent5(String firstValue, String secondValue, int eventType) {
    // The eventType test appears twice, once for the name and once for the map, so both ternaries
    // must change together. Example: 12 gives OTPCallInitiated with CountryCode and MobileNumber;
    // 0 gives LV Profile Loaded with Profile ID and Source.
    super(
        eventType != 12 ? "LV Profile Loaded" : "OTPCallInitiated",
        eventType != 12
            ? MapsKt.linkedMapOf(new Pair("Profile ID", firstValue), new Pair("Source", secondValue))
            : MapsKt.linkedMapOf(new Pair("CountryCode", firstValue), new Pair("MobileNumber", secondValue)),
        false,
        124);
  }

  public AnalyticsEvent5(
      String eventId,
      String eventTitle,
      String eventDateTimeStarted,
      String performerGoplayUsername,
      String streamId,
      String userNickname,
      long streamTimestamp,
      int streamDuration,
      String streamSessionId,
      String message,
      String customerId,
      SendTiming whenSent) {
    // Reads whenSent.name while building the map, so a null whenSent throws a NullPointerException
    // before the super constructor runs. Here Event Timestamp follows Customer ID, whereas the
    // gift menu event puts it first.
    super(
        "LV Chat Box Submitted",
        MapsKt.linkedMapOf(
            new Pair("Event ID", eventId),
            new Pair("Event Title", eventTitle),
            new Pair("Event DateTime Started", eventDateTimeStarted),
            new Pair("performer_user_name", performerGoplayUsername),
            new Pair("Stream ID", streamId),
            new Pair("User Nickname", userNickname),
            new Pair("Stream Timestamp", Long.valueOf(streamTimestamp)),
            new Pair("Stream Duration", Integer.valueOf(streamDuration)),
            new Pair("Stream Session ID", streamSessionId),
            new Pair("Message", message),
            new Pair("Customer ID", customerId),
            new Pair(
                "Event Timestamp",
                String.valueOf(System.currentTimeMillis() / 1000)),
            new Pair("When", whenSent.name)),
        false,
        124);
  }

  public AnalyticsEvent5(
      String eventId,
      String eventUuid,
      String eventTitle,
      String sourcePage,
      String deepLink,
      String brightCoveId,
      String errorMessage,
      int unused) {
    // pre_post is always Post; brightCoveId is stored under catalog_brightcove_id, and no
    // timestamp is added.
    super(
        "LV Recorded Event Error",
        MapsKt.linkedMapOf(
            new Pair("Event ID", eventId),
            new Pair("live_event_uuid", eventUuid),
            new Pair("live_event_title", eventTitle),
            new Pair("source_page", sourcePage),
            new Pair("Deeplink", deepLink),
            new Pair("catalog_brightcove_id", brightCoveId),
            new Pair("pre_post", "Post"),
            new Pair("Error Message", errorMessage)),
        false,
        124);
  }

  /**
   * Also reads whenSent.name, so a null whenSent throws. Customer id goes under "CustomerID"
   * here, not "Customer ID".
   */
  public AnalyticsEvent5(
      String eventId,
      String eventTitle,
      String eventDateTimeStarted,
      String performerGoplayUsername,
      String streamId,
      String userNickname,
      String customerId,
      long streamTimestamp,
      String streamSessionId,
      int streamDuration,
      long tokenBalance,
      SendTiming whenSent) {
    // The parameter types differ from the chat box constructor (customerId comes before the long,
    // and a second long follows the int), which is how Java tells the two overloads apart;
    // tokenBalance is stored as a boxed Long.
    super(
        "LV Virtual Gift Menu Close",
        MapsKt.linkedMapOf(
            new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / 1000)),
            new Pair("Event ID", eventId),
            new Pair("Event Title", eventTitle),
            new Pair("Event DateTime Started", eventDateTimeStarted),
            new Pair("performer_user_name", performerGoplayUsername),
            new Pair("Stream ID", streamId),
            new Pair("User Nickname", userNickname),
            new Pair("CustomerID", customerId),
            new Pair("Stream Timestamp", Long.valueOf(streamTimestamp)),
            new Pair("Stream Session ID", streamSessionId),
            new Pair("Stream Duration", Integer.valueOf(streamDuration)),
            new Pair("token_balance", Long.valueOf(tokenBalance)),
            new Pair("When", whenSent.name)),
        false,
        124);
  }
}
