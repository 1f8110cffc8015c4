package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.mockwebserver.MockResponse;

/** Backend stand-in: the signed-in user's profile: read it, change its locale and year of birth, store an event's ticket (the event-info header: one per event) and change its name. No live session answers 401. */
public final class ProfileRoutes implements RouteTable {
    private final Accounts accounts;

    ProfileRoutes(Backend backend) {
        this.accounts = backend.accounts;
    }

    @Override
    public void register(Router router) {
        router.on("GET", "/acmestream/backend/v1/profile", this::profile)
                .on("PUT", "/acmestream/backend/v1/profile", this::update)
                .on("PATCH", "/acmestream/identity/v1/user/profile", this::rename);
    }

    private MockResponse profile(Exchange ex) {
        JsonObject user = accounts.caller(ex);
        return user == null ? Exchange.error(401, "unauthorized", "Session expired") : Exchange.ok(user);
    }

    private MockResponse update(Exchange ex) {
        JsonObject user = accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Session expired");
        synchronized (accounts) {
            for (String key : new String[]{"locale", "yob"}) {
                String value = ex.field(key);
                if (value != null) user.addProperty(key, value);
            }
            String ticket = ex.header("event-info");
            if (ticket != null) {
                JsonObject event = JsonParser.parseString(ticket).getAsJsonObject();
                JsonArray kept = new JsonArray();
                for (var e : user.has("event_details") ? user.getAsJsonArray("event_details") : kept) {
                    if (!e.getAsJsonObject().get("event_id").equals(event.get("event_id"))) kept.add(e);
                }
                kept.add(event);
                user.add("event_details", kept);
            }
        }
        return Exchange.ok(user);
    }

    private MockResponse rename(Exchange ex) {
        JsonObject user = accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Session expired");
        String name = ex.field("name");
        if (name == null || name.isBlank()) return Exchange.error(422, "name_required", "Name is required");
        synchronized (accounts) {
            user.addProperty("name", name);
        }
        return Exchange.ok(user);
    }
}
