package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

/**
 * Backend stand-in: the live events (seeded in stubs/backend/live.json). An event's detail starts
 * "starts_in" seconds after the backend started and carries the caller's reminder; an unknown
 * event answers 404, a ticket (vcd, bcd) the event did not sell 403. Each signed-in user's reminders (set, cleared, read) persist; a guest answers 401.
 * A streamer's profile (the streamers seeded in misc.json, followed as MiscRoutes keeps it) and
 * its events ("all": live and upcoming, "past": finished); an unknown streamer answers 404.
 * The swipe list pages through the seeded events ("size" from offset "next"), kept to the asked
 * genres (comma separated) or to one performer; the recommendations, and the live home's schedule, are the events not finished.
 */
public final class LiveRoutes implements RouteTable {
    private final JsonObject seed = Seed.load("live");
    private final long startedAt = System.currentTimeMillis() / 1000L;
    private final Map<String, Set<String>> reminders = new HashMap<>();
    private final Accounts accounts;
    private final Backend backend;

    LiveRoutes(Backend backend) {
        this.accounts = backend.accounts;
        this.backend = backend;
    }

    @Override
    public void register(Router router) {
        router.on("GET", "/gostream/api/v2/event_detail/{eventId}", this::eventDetail)
                .on("GET", "/universe/v1/events/reminder/{event_id}", ex -> reminder(ex, null))
                .on("POST", "/universe/v1/events/reminder/{event_id}", ex -> reminder(ex, true))
                .on("DELETE", "/universe/v1/events/reminder/{event_id}", ex -> reminder(ex, false))
                .on("GET", "/universe/v2/performer/profile/{userid}", this::profile)
                .on("GET", "/universe/v3/events/performer/{userid}", this::performerEvents)
                .on("GET", "/universe/v2/events/list", this::swipeList)
                .on("GET", "/universe/v2/recommendation", this::recommendations)
                .on("GET", "/pub-api/v2/streams", this::streams);
    }

    private JsonObject profile(JsonObject performer, JsonObject user) {
        MiscRoutes misc = backend.table(MiscRoutes.class);
        String username = performer.get("username").getAsString();
        JsonObject profile = new JsonObject();
        profile.add("display_name", performer.get("display_name"));
        profile.addProperty("username", username);
        profile.add("profile_picture", performer.get("profile_picture_url"));
        profile.addProperty("followed", user != null && misc.followed(user).contains(username));
        profile.addProperty("followable", true);
        profile.add("share_url", performer.getAsJsonObject("cta").get("weblink"));
        profile.addProperty("user_guid", username);
        profile.addProperty("self", false);
        return profile;
    }

    private MockResponse profile(Exchange ex) {
        JsonObject performer = backend.table(MiscRoutes.class).performer(ex.param("userid"));
        if (performer == null) return Exchange.error(404, "not_found", "Streamer not found");
        return Exchange.ok(profile(performer, accounts.caller(ex)));
    }

    /** The streamer's events of the schedule: "past" the finished ones, else those live or to come. */
    private MockResponse performerEvents(Exchange ex) {
        JsonObject performer = backend.table(MiscRoutes.class).performer(ex.param("userid"));
        if (performer == null) return Exchange.error(404, "not_found", "Streamer not found");
        JsonObject user = accounts.caller(ex);
        boolean past = "past".equals(ex.query("schedule"));
        JsonArray catalog = new JsonArray();
        for (JsonElement seeded : seed.getAsJsonArray("events")) {
            JsonObject event = seeded.getAsJsonObject();
            if (!event.getAsJsonObject("performer").get("username").equals(performer.get("username"))) continue;
            if (past != "finished".equals(event.get("status").getAsString())) continue;
            JsonObject item = new JsonObject();
            item.add("id", event.get("event_id"));
            item.add("slug", event.get("event_id"));
            item.add("title", event.get("title"));
            item.add("description", event.get("description"));
            item.add("genre", event.get("genre"));
            item.add("reference_id", event.get("id"));
            item.add("status", event.get("status"));
            item.addProperty("schedule_unix", startedAt + event.get("starts_in").getAsLong());
            item.addProperty("schedule", java.time.Instant.ofEpochSecond(startedAt + event.get("starts_in").getAsLong()).toString());
            item.addProperty("total_viewers", 0);
            item.add("thumbnail_url", event.get("img_preview"));
            item.add("orientation", event.get("orientation"));
            item.addProperty("is_featured", false);
            item.addProperty("reminded", user != null && remindersOf(user).contains(event.get("event_id").getAsString()));
            JsonObject cta = new JsonObject();
            cta.addProperty("weblink", "https://media.example/e/" + event.get("event_id").getAsString());
            cta.addProperty("applink", "goplay://loket-live?eid=" + event.get("event_id").getAsString());
            item.add("cta", cta);
            item.add("performer", performer);
            catalog.add(item);
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("page", 1);
        pagination.addProperty("next_page", false);
        pagination.addProperty("limit", catalog.size());
        pagination.addProperty("total", catalog.size());
        JsonObject data = new JsonObject();
        data.addProperty("server_time", java.time.Instant.now().toString());
        data.addProperty("server_time_unix", System.currentTimeMillis() / 1000L);
        data.add("pagination", pagination);
        data.add("catalog", catalog);
        return Exchange.ok(data);
    }

    private MockResponse swipeList(Exchange ex) {
        JsonObject user = accounts.caller(ex);
        String genres = ex.query("genres"), performer = ex.query("performer");
        java.util.List<String> asked = genres == null || genres.isBlank() ? null : java.util.Arrays.asList(genres.split(",\\s*"));
        int size = ex.query("size") == null ? 10 : Integer.parseInt(ex.query("size"));
        int from = ex.query("next") == null ? 0 : Integer.parseInt(ex.query("next"));
        JsonArray matching = new JsonArray();
        for (JsonElement seeded : seed.getAsJsonArray("events")) {
            JsonObject event = seeded.getAsJsonObject(), by = event.getAsJsonObject("performer");
            if (performer != null && !performer.equals(by.get("username").getAsString())) continue;
            if (asked != null && java.util.Collections.disjoint(asked, java.util.Arrays.asList(event.get("genre").getAsString().split(",")))) continue;
            matching.add(event);
        }
        JsonArray events = new JsonArray();
        for (int i = from; i < Math.min(matching.size(), from + size); i++) events.add(listed(matching.get(i).getAsJsonObject(), user));
        JsonObject data = new JsonObject();
        data.addProperty("next", Math.min(matching.size(), from + size));
        data.add("events", events);
        return Exchange.ok(data);
    }

    /** An event as the event lists show it (swipe list, recommendations), with the caller's reminder and follow. */
    JsonObject listed(JsonObject event, JsonObject user) {
        JsonObject by = event.getAsJsonObject("performer");
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "title", "description", "genre", "status", "orientation"}) item.add(key, event.get(key));
        String eventId = event.get("event_id").getAsString();
        item.addProperty("reference_id", eventId);
        item.addProperty("slug", eventId);
        item.addProperty("bc_video_id", "");
        item.add("thumbnail_url", event.get("img_preview"));
        item.addProperty("schedule_unix", startedAt + event.get("starts_in").getAsLong());
        item.addProperty("schedule", java.time.Instant.ofEpochSecond(startedAt + event.get("starts_in").getAsLong()).toString());
        item.addProperty("total_viewers", 0);
        item.addProperty("is_featured", false);
        item.addProperty("reminded", user != null && remindersOf(user).contains(eventId));
        JsonObject cta = new JsonObject();
        cta.addProperty("weblink", "https://media.example/live/" + eventId);
        cta.addProperty("applink", "goplay://loket-live?eid=" + eventId);
        item.add("cta", cta);
        JsonObject who = new JsonObject();
        who.add("username", by.get("username"));
        who.add("display_name", by.get("display_name"));
        who.add("profile_picture_url", by.get("profile_picture"));
        who.add("followable", by.get("followable"));
        who.addProperty("followed", user != null && backend.table(MiscRoutes.class).followed(user).contains(by.get("username").getAsString()));
        who.addProperty("total_likes", 0);
        who.addProperty("total_followers", 0);
        who.add("cta", event.get("cta"));
        item.add("performer", who);
        return item;
    }

    /** The live home's schedule: the events not finished, each with its start (unix seconds) and landscape preview. */
    private MockResponse streams(Exchange ex) {
        JsonArray streams = new JsonArray();
        for (JsonElement seeded : seed.getAsJsonArray("events")) {
            JsonObject event = seeded.getAsJsonObject();
            if ("finished".equals(event.get("status").getAsString())) continue;
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "event_id", "title", "description", "img_preview", "partners", "merchandises"}) item.add(key, event.get(key));
            item.addProperty("time", startedAt + event.get("starts_in").getAsLong());
            item.add("img_preview_landsc", event.get("img_preview"));
            item.addProperty("event_url", "https://media.example/live/" + event.get("event_id").getAsString());
            streams.add(item);
        }
        JsonObject data = new JsonObject(), out = new JsonObject();
        data.add("streams", streams);
        out.addProperty("status", true);
        out.add("data", data);
        return Exchange.json(200, out);
    }

    /** The events still to watch (live first, then upcoming), "limit" a page from "page" 1. */
    private MockResponse recommendations(Exchange ex) {
        JsonObject user = accounts.caller(ex);
        int limit = ex.query("limit") == null ? 10 : Integer.parseInt(ex.query("limit"));
        int page = ex.query("page") == null ? 1 : Integer.parseInt(ex.query("page"));
        java.util.List<JsonObject> open = new java.util.ArrayList<>();
        for (JsonElement seeded : seed.getAsJsonArray("events")) {
            if (!"finished".equals(seeded.getAsJsonObject().get("status").getAsString())) open.add(seeded.getAsJsonObject());
        }
        open.sort(java.util.Comparator.comparingLong(e -> e.get("starts_in").getAsLong()));
        JsonArray catalog = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(open.size(), page * limit); i++) {
            JsonObject item = listed(open.get(i), user);
            JsonObject video = new JsonObject();
            video.addProperty("bc_video_id", "");
            video.addProperty("trailer", "");
            item.add("video", video);
            item.addProperty("content_type", "live");
            catalog.add(item);
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("page", page);
        pagination.addProperty("next_page", page * limit < open.size());
        pagination.addProperty("limit", limit);
        pagination.addProperty("total", open.size());
        JsonObject data = new JsonObject();
        data.addProperty("title", "Watch next");
        data.addProperty("recommendation_type", "live");
        data.addProperty("server_time", java.time.Instant.now().toString());
        data.addProperty("server_time_unix", System.currentTimeMillis() / 1000L);
        data.addProperty("empty_title", "Nothing live now");
        data.addProperty("empty_message", "Come back later for more events.");
        data.add("pagination", pagination);
        data.add("catalog", catalog);
        return Exchange.ok(data);
    }

    private JsonObject event(String eventId) {
        for (JsonElement event : seed.getAsJsonArray("events")) {
            if (event.getAsJsonObject().get("event_id").getAsString().equals(eventId)) return event.getAsJsonObject();
        }
        return null;
    }

    private synchronized Set<String> remindersOf(JsonObject user) {
        return reminders.computeIfAbsent(user.get("customer_id").getAsString(), id -> new HashSet<>());
    }

    private MockResponse eventDetail(Exchange ex) {
        JsonObject seeded = event(ex.param("eventId"));
        if (seeded == null) return Exchange.error(404, "event_not_found", "Event not found");
        JsonObject event = seeded.deepCopy();
        // a ticket's link (voucher and barcode) opens the event only when the event sold that ticket
        JsonArray tickets = event.has("tickets") ? event.remove("tickets").getAsJsonArray() : new JsonArray();
        String vcd = ex.query("vcd"), bcd = ex.query("bcd");
        if (vcd != null || bcd != null) {
            boolean sold = false;
            for (JsonElement t : tickets) sold |= t.getAsJsonObject().get("vcd").getAsString().equals(vcd) && t.getAsJsonObject().get("bcd").getAsString().equals(bcd);
            if (!sold) return Exchange.error(403, "ticket_invalid", "Ticket not valid for this event");
        }
        event.addProperty("time", startedAt + event.remove("starts_in").getAsLong());
        JsonObject user = accounts.caller(ex);
        JsonObject reminder = new JsonObject();
        reminder.addProperty("status", user != null && remindersOf(user).contains(ex.param("eventId")));
        event.add("reminder", reminder);
        // chat: the guard socket knows the viewer by the session in its URL
        if (user != null) event.addProperty("guard_url", event.get("guard_url").getAsString() + "?session=" + ex.bearer());
        return Exchange.ok(event);
    }

    /** Sets (true), clears (false) or reads (null) the caller's reminder: {"success":true,"data":{"reminded":…}}. */
    private MockResponse reminder(Exchange ex, Boolean set) {
        JsonObject user = accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Session expired");
        String eventId = ex.param("event_id");
        if (event(eventId) == null) return Exchange.error(404, "event_not_found", "Event not found");
        Set<String> mine = remindersOf(user);
        if (Boolean.TRUE.equals(set)) mine.add(eventId);
        if (Boolean.FALSE.equals(set)) mine.remove(eventId);
        JsonObject data = new JsonObject();
        data.addProperty("reminded", mine.contains(eventId));
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.add("data", data);
        return Exchange.json(200, out);
    }
}
