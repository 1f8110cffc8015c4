package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Backend stand-in: the inbox. Each signed-in user's messages (seeded in stubs/backend/misc.json,
 * newest first, paged), their unread count, and marking messages read, which each user's later
 * answers keep, the edit-profile change of name and username, and
 * the streamers each user follows (seeded, paged; follow and unfollow persist). A guest (no session) answers 401.
 * The image host's event posters: each seeded event's poster (live.json) is one placeholder picture, stubs/backend/poster.png.
 */
public final class MiscRoutes implements RouteTable {
    private final JsonObject seed = Seed.load("misc");
    private final Map<String, Set<String>> read = new HashMap<>();
    private final Map<String, List<String>> following = new HashMap<>();
    private final Accounts accounts;

    MiscRoutes(Backend backend) {
        this.accounts = backend.accounts;
    }

    @Override
    public void register(Router router) {
        router.on("GET", "/v1/user/messages", this::messages)
                .on("GET", "/v1/user/messages/unread/count", this::unreadCount)
                .on("PATCH", "/v1/user/messages/read", this::markRead)
                .on("PUT", "/universe/v1/profile", this::putProfile)
                .on("GET", "/universe/v1/followings", this::followings)
                .on("POST", "/universe/v1/follow/{username}", ex -> follow(ex, true))
                .on("DELETE", "/universe/v1/unfollow/{username}", ex -> follow(ex, false))
                .on("GET", "/live/{image}", this::poster);
    }

    /** The poster at the URL of a seeded event's img_preview; another path answers 404. */
    private MockResponse poster(Exchange ex) {
        JsonPrimitive url = new JsonPrimitive("https://" + ex.host() + ex.request.getRequestUrl().encodedPath());
        for (JsonElement event : Seed.load("live").getAsJsonArray("events")) {
            if (!url.equals(event.getAsJsonObject().get("img_preview"))) continue;
            try (InputStream in = Seed.class.getClassLoader().getResourceAsStream("backend/poster.png")) {
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(in.readAllBytes()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return Exchange.error(404, "not_found", "No image " + url.getAsString());
    }

    public synchronized List<String> followed(JsonObject user) {
        String id = user.get("customer_id").getAsString();
        return following.computeIfAbsent(id, k -> {
            List<String> seeded = new ArrayList<>();
            JsonArray start = seed.getAsJsonObject("followings").getAsJsonArray(id);
            if (start != null) start.forEach(u -> seeded.add(u.getAsString()));
            return seeded;
        });
    }

    JsonObject performer(String username) {
        for (JsonElement p : seed.getAsJsonArray("performers")) {
            if (p.getAsJsonObject().get("username").getAsString().equals(username)) return p.getAsJsonObject();
        }
        return null;
    }

    /** The streamers the caller follows, oldest follow first, `limit` a page; `next` is the offset of the next page. */
    private MockResponse followings(Exchange ex) {
        JsonObject user = accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Session expired");
        List<String> names = followed(user);
        int limit = ex.query("limit") == null ? 20 : Integer.parseInt(ex.query("limit"));
        int from = ex.query("next") == null ? 0 : Integer.parseInt(ex.query("next"));
        JsonArray page = new JsonArray();
        synchronized (this) {
            for (int i = from; i < Math.min(names.size(), from + limit); i++) page.add(performer(names.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("followers", page);
        data.addProperty("next", from + limit < names.size() ? "limit=" + limit + "&next=" + (from + limit) : "");
        return Exchange.ok(data);
    }

    /** Follows or unfollows a seeded streamer for the caller; an unknown one answers 404. */
    private MockResponse follow(Exchange ex, boolean follow) {
        JsonObject user = accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Session expired");
        String username = ex.param("username");
        if (performer(username) == null) return Exchange.error(404, "not_found", "Streamer not found");
        List<String> names = followed(user);
        synchronized (this) {
            names.remove(username);
            if (follow) names.add(username);
        }
        JsonObject data = new JsonObject();
        data.addProperty("followed", follow);
        // The follow answer's model reads "errors" as one object, so the list that Exchange.ok adds is left out.
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.add("data", data);
        return Exchange.json(200, out);
    }

    /** Changes the caller's name and username (edit profile); a username another user has answers 422. */
    private MockResponse putProfile(Exchange ex) {
        JsonObject user = accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Session expired");
        String name = ex.field("name");
        String username = ex.field("username");
        synchronized (accounts) {
            if (username != null && accounts.usernameTaken(username, user)) {
                return Exchange.error(422, "username_taken", "Username already used");
            }
            if (name != null) user.addProperty("name", name);
            if (username != null) user.addProperty("username", username);
        }
        return Exchange.ok(user);
    }

    private synchronized Set<String> readBy(JsonObject user) {
        return read.computeIfAbsent(user.get("customer_id").getAsString(), id -> new HashSet<>());
    }

    /** The seeded messages, newest first, each with the caller's read flag. */
    private JsonArray inbox(JsonObject user) {
        Set<String> seen = readBy(user);
        JsonArray all = seed.getAsJsonArray("messages");
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject message = all.get(i).getAsJsonObject().deepCopy();
            message.addProperty("read", seen.contains(message.get("id").getAsString()));
            // A message seeded by its age (created_ago, seconds) was sent that long before the call.
            if (message.has("created_ago")) message.addProperty("created_at", java.time.Instant.now().minusSeconds(message.get("created_ago").getAsLong()).toString());
            out.add(message);
        }
        return out;
    }

    private MockResponse messages(Exchange ex) {
        JsonObject user = accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Session expired");
        int page = number(ex.query("page"), 1);
        int limit = number(ex.query("limit"), 10);
        JsonArray all = inbox(user);
        JsonArray messages = new JsonArray();
        int from = (page - 1) * limit;
        for (int i = Math.max(from, 0); i < Math.min(from + limit, all.size()); i++) messages.add(all.get(i));
        JsonObject data = new JsonObject();
        data.add("messages", messages);
        return Exchange.ok(data);
    }

    private MockResponse unreadCount(Exchange ex) {
        JsonObject user = accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Session expired");
        int count = 0;
        for (JsonElement message : inbox(user)) {
            if (!message.getAsJsonObject().get("read").getAsBoolean()) count++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        return Exchange.ok(data);
    }

    /** {"data": [ids]}: unknown ids are left out; the answer is the number marked, as text. */
    private MockResponse markRead(Exchange ex) {
        JsonObject user = accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Session expired");
        JsonElement ids = ex.body().get("data");
        if (ids == null || !ids.isJsonArray()) return Exchange.error(422, "invalid_request", "data must list message ids");
        Set<String> known = new HashSet<>();
        for (JsonElement message : seed.getAsJsonArray("messages")) {
            known.add(message.getAsJsonObject().get("id").getAsString());
        }
        Set<String> seen = readBy(user);
        int marked = 0;
        for (JsonElement id : ids.getAsJsonArray()) {
            if (known.contains(id.getAsString()) && seen.add(id.getAsString())) marked++;
        }
        return Exchange.json(200, new JsonPrimitive(marked + " messages marked as read"));
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
