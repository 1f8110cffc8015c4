package backend;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/** Backend stand-in: the signed-in user's profile: read it, and change its locale and year of birth. No live session answers 401. */
public final class ProfileRoutes implements RouteTable {
    private final Accounts accounts;

    ProfileRoutes(Backend backend) {
        this.accounts = backend.accounts;
    }

    @Override
    public void register(Router router) {
        router.on("GET", "/acmestream/backend/v1/profile", this::profile)
                .on("PUT", "/acmestream/backend/v1/profile", this::update);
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
        }
        return Exchange.ok(user);
    }
}
