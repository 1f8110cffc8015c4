package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Backend stand-in.
 * Its users (seeded from accounts.json, new ones made at sign-up) and
 * their sessions: an access token that the API calls carry and the refresh token that renews it.
 * A token that was renewed, signed out or expired is gone: a call with it answers 401.
 */
public final class Accounts {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final JsonObject seed;

    Accounts(JsonObject seed) {
        this.seed = seed;
        for (JsonElement user : seed.getAsJsonArray("users")) {
            JsonObject u = user.getAsJsonObject();
            users.put(u.get("customer_id").getAsString(), u);
        }
    }

    public synchronized JsonObject user(String customerId) {
        return users.get(customerId);
    }

    public synchronized JsonObject findByPhone(String countryCode, String phone) {
        for (JsonObject u : users.values()) {
            if (u.get("country_code").getAsString().equals(countryCode) && u.get("phone_number").getAsString().equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** The user whose linked account at the provider (source) has this id, or null. */
    public synchronized JsonObject findBySocial(String source, String id) {
        for (JsonObject u : users.values()) {
            JsonObject social = u.getAsJsonObject("social");
            if (id != null && social != null && social.has(source) && social.get(source).getAsString().equals(id)) return u;
        }
        return null;
    }

    /** The user with this e-mail, or null. */
    public synchronized JsonObject findByEmail(String email) {
        for (JsonObject u : users.values()) {
            if (email != null && u.has("email") && u.get("email").getAsString().equalsIgnoreCase(email)) return u;
        }
        return null;
    }

    /** The e-mail of the provider's (source) account with this id, as the provider tells it, or null. */
    public String providerEmail(String source, String id) {
        for (JsonElement p : seed.getAsJsonArray("providers")) {
            JsonObject account = p.getAsJsonObject();
            if (account.get("source").getAsString().equals(source) && account.get("id").getAsString().equals(id)) {
                return account.get("email").getAsString();
            }
        }
        return null;
    }

    /** Signs up a phone number that has no account yet. */
    public synchronized JsonObject create(String countryCode, String phone) {
        String customerId = "c" + (users.size() + 1001);
        JsonObject u = new JsonObject();
        u.addProperty("customer_id", customerId);
        u.addProperty("guid", "g-" + token(""));
        u.addProperty("country_code", countryCode);
        u.addProperty("phone_number", phone);
        u.addProperty("phone", countryCode + phone);
        u.addProperty("locale", "id");
        JsonObject subscription = new JsonObject();
        subscription.addProperty("subscription_status", "INACTIVE");
        subscription.addProperty("access_level", "BROWSE");
        u.add("subscription", subscription);
        u.addProperty("new_account", true);
        users.put(customerId, u);
        return u;
    }

    /** Opens a session: {access token, refresh token}. */
    public synchronized String[] signIn(String customerId) {
        String access = token("at.");
        String refresh = token("rt.");
        accessTokens.put(access, customerId);
        refreshTokens.put(refresh, customerId);
        return new String[]{access, refresh};
    }

    /** The user whose live access token the request carries, or null. */
    public synchronized JsonObject caller(Exchange exchange) {
        String token = exchange.bearer();
        String customerId = token == null ? null : accessTokens.get(token);
        return customerId == null ? null : users.get(customerId);
    }

    /** chat: the user of a live access token (the live event's guard socket carries it in its URL), or null. */
    public synchronized JsonObject bySession(String accessToken) {
        String customerId = accessToken == null ? null : accessTokens.get(accessToken);
        return customerId == null ? null : users.get(customerId);
    }

    /** Renews a session: the old pair is spent. Null when the refresh token is not live. */
    public synchronized String[] refresh(String refreshToken) {
        String customerId = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        if (customerId == null) return null;
        accessTokens.values().removeIf(customerId::equals);
        return signIn(customerId);
    }

    public synchronized void signOut(String accessToken) {
        String customerId = accessTokens.remove(accessToken);
        if (customerId != null) refreshTokens.values().removeIf(customerId::equals);
    }

    /** Whether a user other than the given one already has this username. */
    public synchronized boolean usernameTaken(String username, JsonObject self) {
        for (JsonObject u : users.values()) {
            if (u != self && u.has("username") && u.get("username").getAsString().equalsIgnoreCase(username)) return true;
        }
        return false;
    }

    /** Ends every session of the user: its calls answer 401 and its refresh fails. */
    public synchronized void expire(String customerId) {
        accessTokens.values().removeIf(customerId::equals);
        refreshTokens.values().removeIf(customerId::equals);
    }

    /** Deletes the user: its sessions end and it is gone. */
    public synchronized void remove(String customerId) {
        expire(customerId);
        users.remove(customerId);
    }

    static String token(String prefix) {
        byte[] bytes = new byte[12];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder(prefix);
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
