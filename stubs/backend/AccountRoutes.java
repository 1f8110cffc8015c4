package backend;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/**
 * Backend stand-in: the signed-in user's own account: deleting it ends its sessions and removes
 * the user. No live session answers 401.
 */
public final class AccountRoutes implements RouteTable {
    private final Accounts accounts;

    AccountRoutes(Backend backend) {
        this.accounts = backend.accounts;
    }

    @Override
    public void register(Router router) {
        router.on("POST", "/universe/v1/profile/delete/init", this::delete);
    }

    private MockResponse delete(Exchange ex) {
        JsonObject user = accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Session expired");
        accounts.remove(user.get("customer_id").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("message", "Account deleted");
        return Exchange.ok(data);
    }
}
