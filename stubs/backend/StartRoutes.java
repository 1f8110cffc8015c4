package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/** Backend stand-in: what the app sends on its start: the analytics events of its beacon, kept in the order they came. */
public final class StartRoutes implements RouteTable {
    private final JsonArray events = new JsonArray();

    StartRoutes(Backend backend) {
    }

    @Override
    public void register(Router router) {
        router.on("POST", "/beacon/v2/users/events", this::events);
    }

    /** The event batches received so far. */
    public synchronized JsonArray events() {
        return events.deepCopy();
    }

    private synchronized MockResponse events(Exchange ex) {
        events.add(ex.body());
        return Exchange.json(200, new JsonObject());
    }
}
