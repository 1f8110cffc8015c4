package backend;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/**
 * Backend stand-in: sign-in with a social account (the provider's token names the account there):
 * a linked one opens a session, another answers 422 (linking required); and the signed-in user's
 * own account: deleting it ends its sessions and removes the user (no live session answers 401).
 */
public final class AccountRoutes implements RouteTable {
    private final Accounts accounts;

    AccountRoutes(Backend backend) {
        this.accounts = backend.accounts;
    }

    @Override
    public void register(Router router) {
        router.on("POST", "/goplay/identity/v1/account/connect/{source}", this::connect)
                .on("POST", "/universe/v1/profile/delete/init", this::delete);
    }

    private MockResponse connect(Exchange ex) {
        JsonObject user = accounts.findBySocial(ex.param("source"), ex.field("account_provider_access_token"));
        if (user == null) return Exchange.error(422, "linking_required", "linking_required");
        return Exchange.ok(AuthRoutes.session(accounts.signIn(user.get("customer_id").getAsString()), false));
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
