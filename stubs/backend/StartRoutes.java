package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Backend stand-in: what the app sends on its start: the analytics events of its beacon, kept in
 * the order they came, and the push token of each device, kept with its signed-in user (a call without a live session answers 401).
 */
public final class StartRoutes implements RouteTable {
    private final JsonArray events = new JsonArray();
    private final Map<String, JsonObject> devices = new HashMap<>();
    private final Accounts accounts;

    StartRoutes(Backend backend) {
        this.accounts = backend.accounts;
    }

    @Override
    public void register(Router router) {
        router.on("POST", "/beacon/v2/users/events", this::events)
                .on("PUT", "/v4/customers/device", this::registerDevice);
    }

    /** The event batches received so far. */
    public synchronized JsonArray events() {
        return events.deepCopy();
    }

    /** The push registration of a device, or null. */
    public synchronized JsonObject device(String deviceId) {
        return devices.get(deviceId);
    }

    private synchronized MockResponse registerDevice(Exchange ex) {
        String deviceId = ex.field("device_id");
        String pushToken = ex.field("push_token");
        if (deviceId == null || pushToken == null) return Exchange.error(400, "invalid_device", "Device id and push token are required");
        JsonObject user = accounts.caller(ex);
        if (user == null) return Exchange.error(401, "unauthorized", "Session expired");
        JsonObject device = ex.body().deepCopy();
        device.add("customer_id", user.get("customer_id"));
        devices.put(deviceId, device);
        JsonObject data = new JsonObject();
        data.addProperty("message", "Device registered");
        return Exchange.ok(data);
    }

    /** A batch under a token that is no longer live answers 401 (a guest's batch carries none). */
    private synchronized MockResponse events(Exchange ex) {
        if (ex.bearer() != null && accounts.caller(ex) == null) return Exchange.error(401, "unauthorized", "Session expired");
        events.add(ex.body());
        return Exchange.json(200, new JsonObject());
    }
}
