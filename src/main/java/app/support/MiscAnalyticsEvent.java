/*
 * Builds named analytics events with ordered property maps for several unrelated screens and
 * actions. Each event goes to NamedAnalyticsEvent with false and 124 as fixed trailing arguments.
 * Constructors that share a parameter shape pick the event by an int type code. Those constructors
 * go through private static event(...) helpers that return a name-and-properties Pair, which the
 * private Pair constructor unpacks. Required values are checked through RequiredParams before the
 * superclass constructor runs. Several events add an "Event Timestamp" property holding the
 * current time in whole seconds, read at construction.
 */
package app.support;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class MiscAnalyticsEvent extends NamedAnalyticsEvent {
   /**
    * Types 8 and 17 build the same two-entry map and differ only in the name. The type is tested
    * three times: once for the name, once for the check label and once for the map.
    */
   public MiscAnalyticsEvent(String value, int type) {
      // Types 8 and 17 read value as a customer ID. Any other type reads it as the selected tab,
      // so the null-check label follows the same split.
      // Type 8 gives "LV Carousel Loaded" and 17 gives "User Preferences show". Any other type
      // gives the tab event. The timestamp is in whole seconds, so 12345 ms becomes "12".
      super(
         checked(type != 8 ? (type != 17 ? "LV Recommendation Tab Selected" : "User Preferences show") : "LV Carousel Loaded", value, type != 8 && type != 17 ? "tabSelected" : "customerId"),
         type != 8
            ? (
               type != 17
                  ? kotlin.collections.MapsKt.linkedMapOf(new Pair[]{new Pair("Tab Selected", value)})
                  : kotlin.collections.MapsKt.linkedMapOf(new Pair[]{new Pair("Customer ID", value), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / (long)1000))})
            )
            : kotlin.collections.MapsKt.linkedMapOf(new Pair[]{new Pair("Customer ID", value), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / (long)1000))}),
         false,
         124
      );
   }

   /**
    * Three type codes share this (String, String, int) shape: 11 is an unfollow click, 15 a
    * username success, and any other value a cast stop.
    */
   public MiscAnalyticsEvent(String first, String second, int type) {
      this(event(first, second, type));
   }

   /**
    * The null checks and the map are chosen by the same type test, so the labels passed to
    * checkNotNullParameter name the role each argument plays in that event. For example, type 11
    * with ("p1", "home") yields "LV Unfollow Click" with Profile ID p1, source home and a
    * timestamp.
    */
   private static Pair<String, Map> event(String first, String second, int type) {
      String name;
      if (type != 11) {
         if (type != 15) {
            Intrinsics.checkNotNullParameter(first, "device");
            Intrinsics.checkNotNullParameter(second, "videoUID");
            name = "CastStopped";
         } else {
            Intrinsics.checkNotNullParameter(first, "userId");
            Intrinsics.checkNotNullParameter(second, "userName");
            name = "Add username success";
         }
      } else {
         Intrinsics.checkNotNullParameter(first, "profileID");
         Intrinsics.checkNotNullParameter(second, "source");
         name = "LV Unfollow Click";
      }

      Map properties;
      if (type != 11) {
         if (type != 15) {
            // The cast-stopped map has no timestamp and stores second under CatalogID.
            properties = kotlin.collections.MapsKt.linkedMapOf(new Pair[]{new Pair("medium", "cast"), new Pair("device", first), new Pair("CatalogID", second)});
         } else {
            properties = kotlin.collections.MapsKt.linkedMapOf(new Pair[]{
               new Pair("goplay_user_id", first), new Pair("User Name", second), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / (long)1000))
            });
         }
      } else {
         properties = kotlin.collections.MapsKt.linkedMapOf(new Pair[]{new Pair("Profile ID", first), new Pair("source", second), new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / (long)1000))});
      }

      return new Pair<>(name, properties);
   }

   /**
    * Type 16 is the tip-meter dismiss; every other code gives the co-host disconnect.
    */
   public MiscAnalyticsEvent(String first, String second, String third, String fourth, String fifth, int type) {
      this(event(first, second, third, fourth, fifth, type));
   }

   private static Pair<String, Map> event(String first, String second, String third, String fourth, String fifth, int type) {
      String name;
      if (type != 16) {
         // Only first, second and fourth are passed to the check; third and fifth go into the map
         // without one.
         RequiredParams.requireEachPair(first, "liveEventId", second, "liveEventUuid", fourth, "performerUserId");
         name = "LV CoHost disconnected";
      } else {
         RequiredParams.requireEachPair(first, "eventId", second, "eventTitle", fourth, "customerId");
         name = "Tip Meter Filling Dismiss";
      }

      Map properties;
      if (type != 16) {
         properties = kotlin.collections.MapsKt.linkedMapOf(
            new Pair[]{
               new Pair("live_event_id", first),
               new Pair("live_event_uuid", second),
               new Pair("live_event_title", third),
               new Pair("performer_user_id", fourth),
               new Pair("cohost_user_id", fifth)
            }
         );
      } else {
         // The timestamp is the first entry here, so it comes first in iteration order.
         properties = kotlin.collections.MapsKt.linkedMapOf(
            new Pair[]{
               new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / (long)1000)),
               new Pair("Event ID", first),
               new Pair("Event Title", second),
               new Pair("Event DateTime Started", third),
               new Pair("Customer ID", fourth),
               new Pair("goplay_user_id", fifth)
            }
         );
      }

      return new Pair<>(name, properties);
   }

   public MiscAnalyticsEvent(
      String eventId,
      String eventTitle,
      String eventStarted,
      String performerGoplayUsername,
      String streamId,
      String userNickname,
      long streamTimestamp,
      int streamDuration,
      String streamSessionId,
      String device,
      String customerId
   ) {
      // Four values are checked; eventTitle, eventStarted, streamSessionId, device and customerId
      // are not. Stream Timestamp and Stream Duration keep their numeric types, and Medium is
      // fixed.
      super(
         checked("LV Casting Stopped", eventId, "eventId", performerGoplayUsername, "performerGoplayUsername", streamId, "streamId", userNickname, "userNickname"),
         kotlin.collections.MapsKt.linkedMapOf(
            new Pair[]{
               new Pair("Event ID", eventId),
               new Pair("Event Title", eventTitle),
               new Pair("Event DateTime Started", eventStarted),
               new Pair("performer_user_name", performerGoplayUsername),
               new Pair("Stream ID", streamId),
               new Pair("User Nickname", userNickname),
               new Pair("Stream Timestamp", streamTimestamp),
               new Pair("Stream Duration", streamDuration),
               new Pair("Stream Session ID", streamSessionId),
               new Pair("Medium", "Chromecast"),
               new Pair("Device", device),
               new Pair("Customer ID", customerId),
               new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / (long)1000))
            }
         ),
         false,
         124
      );
   }

   public MiscAnalyticsEvent(String playSessionId, String catalogTitle, String catalogId, String contentType, boolean downloaded, boolean online, int videoPosition, int minutesWatched, boolean ad, String adId) {
      // Only the session, catalog and content-type values are checked. The booleans and ints are
      // stored boxed rather than as strings, unlike in the "LV Shows clicked" event.
      super(
         checked("PlaybackStopped", playSessionId, "playSessoinId", catalogId, "catalogID", contentType, "contentType"),
         kotlin.collections.MapsKt.linkedMapOf(
            new Pair[]{
               new Pair("PlaybackSessionId", playSessionId),
               new Pair("CatalogTitle", catalogTitle),
               new Pair("CatalogID", catalogId),
               new Pair("ContentType", contentType),
               new Pair("isDownloaded", downloaded),
               new Pair("isOnline", online),
               new Pair("VideoPosition", videoPosition),
               new Pair("MinutesWatched", minutesWatched),
               new Pair("isAd", ad),
               new Pair("Ad Id", adId)
            }
         ),
         false,
         124
      );
   }

   public MiscAnalyticsEvent(String eventId, String eventTitle, String eventStarted, String performerGoplayUsername, String eventTimeLeft, String customerId) {
      // Only eventId and performerGoplayUsername are checked; the other four values go into the
      // map unchecked.
      super(
         checked("LV Loket Event Register", eventId, "eventId", performerGoplayUsername, "performerGoplayUsername"),
         kotlin.collections.MapsKt.linkedMapOf(
            new Pair[]{
               new Pair("Event ID", eventId),
               new Pair("Event Title", eventTitle),
               new Pair("Event DateTime Started", eventStarted),
               new Pair("performer_user_name", performerGoplayUsername),
               new Pair("Event Time Left", eventTimeLeft),
               new Pair("Customer ID", customerId),
               new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / (long)1000))
            }
         ),
         false,
         124
      );
   }

   /**
    * Every string parameter except genre is checked. featured, position and viewerCount are turned
    * into strings, and "source page" is always "Watch Now".
    */
   public MiscAnalyticsEvent(String liveEventId, String liveEventUuid, String liveEventTitle, String performerGoplayUsername, String deeplink, boolean featured, String showsType, String source, int position, String genre, long viewerCount) {
      super(
         checked("LV Shows clicked", liveEventId, "liveEventId", liveEventUuid, "liveEventUuid", liveEventTitle, "liveEventTitle", performerGoplayUsername, "performerGoplayUsername", deeplink, "deeplink", showsType, "showsType", source, "source"),
         kotlin.collections.MapsKt.linkedMapOf(
            new Pair[]{
               new Pair("live_event_id", liveEventId),
               new Pair("live_event_uuid", liveEventUuid),
               new Pair("live_event_title", liveEventTitle),
               new Pair("performer_user_name", performerGoplayUsername),
               new Pair("source page", "Watch Now"),
               new Pair("Deeplink", deeplink),
               new Pair("featured_flag", String.valueOf(featured)),
               new Pair("shows_type", showsType),
               new Pair("source", source),
               new Pair("position", String.valueOf(position)),
               new Pair("Genre", genre),
               new Pair("viewer_count", String.valueOf(viewerCount))
            }
         ),
         false,
         124
      );
   }

   public MiscAnalyticsEvent(String customerId, List skuIds, String error) {
      // customerId is not checked, but skuIds and error are; the list itself becomes the property
      // value.
      super(
         checked("SKUDetailFetched", skuIds, "skuIds", error, "error"),
         kotlin.collections.MapsKt.linkedMapOf(new Pair[]{new Pair("CustomerID", customerId), new Pair("SKU_ID_List", skuIds), new Pair("ErrorCode", error)}),
         false,
         124
      );
   }

   public MiscAnalyticsEvent(int type) {
      // Type 3 gives "EntitlementCheckPassed" and any other value "contactClicked", both with an
      // empty map.
      super(type != 3 ? "contactClicked" : "EntitlementCheckPassed", new LinkedHashMap(), false, 124);
   }

   public MiscAnalyticsEvent(long tokenBalance) {
      // The balance is stored as a boxed Long, not a string.
      super("Account Screen", kotlin.collections.MapsKt.linkedMapOf(new Pair[]{new Pair("token_balance", tokenBalance)}), false, 124);
   }

   /**
    * Type 13 is "Next Episode Shown"; any other value is the mission Go click.
    */
   public MiscAnalyticsEvent(String first, String second, String third, String fourth, int type) {
      this(event(first, second, third, fourth, type));
   }

   /**
    * Neither branch checks its arguments. Only the mission map gets a timestamp; for example, type
    * 13 with ("a", "b", "t0", "t1") maps to origin a, destination b, start t0 and clicked t1.
    */
   private static Pair<String, Map> event(String first, String second, String third, String fourth, int type) {
      Map properties;
      if (type != 13) {
         properties = kotlin.collections.MapsKt.linkedMapOf(
            new Pair[]{
               new Pair("Event Timestamp", String.valueOf(System.currentTimeMillis() / (long)1000)),
               new Pair("device_id", first),
               new Pair("session id", second),
               new Pair("goplay_user_id", third),
               new Pair("mission id", fourth)
            }
         );
      } else {
         properties = kotlin.collections.MapsKt.linkedMapOf(
            new Pair[]{new Pair("Catalogue Origin Id", first), new Pair("Catalogue Destination Id", second), new Pair("Time Start", third), new Pair("Time Clicked", fourth)}
         );
      }

      String name;
      if (type != 13) {
         name = "LV Mission Item Button Go Clicked";
      } else {
         name = "Next Episode Shown";
      }

      return new Pair<>(name, properties);
   }

   /** Builds the event that one of the event(...) helpers chose: its name and properties. */
   private MiscAnalyticsEvent(Pair<String, Map> event) {
      // Computing name and map in a static helper lets the chained this(...) call pass both to the
      // single super call.
      super(event.getFirst(), event.getSecond(), false, 124);
   }

   /** Runs a constructor's null checks (values and names in pairs) and gives back the event name. */
   private static String checked(String name, Object... valuesAndNames) {
      // Because this runs inside the super argument list, a failed check throws before the
      // superclass constructor.
      RequiredParams.requireEachPair(valuesAndNames);
      return name;
   }
}
