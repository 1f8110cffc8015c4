package backend;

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
 * event answers 404. Each signed-in user's reminders (set, cleared, read) persist; a guest answers 401.
 */
public final class LiveRoutes implements RouteTable {
    private final JsonObject seed = Seed.load("live");
    private final long startedAt = System.currentTimeMillis() / 1000L;
    private final Map<String, Set<String>> reminders = new HashMap<>();
    private final Accounts accounts;

    LiveRoutes(Backend backend) {
        this.accounts = backend.accounts;
    }

    @Override
    public void register(Router router) {
        router.on("GET", "/gostream/api/v2/event_detail/{eventId}", this::eventDetail)
                .on("GET", "/universe/v1/events/reminder/{event_id}", ex -> reminder(ex, null))
                .on("POST", "/universe/v1/events/reminder/{event_id}", ex -> reminder(ex, true))
                .on("DELETE", "/universe/v1/events/reminder/{event_id}", ex -> reminder(ex, false));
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
