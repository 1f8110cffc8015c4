package app.support;

import org.json.JSONObject;

/**
 * Pairs a JSON payload with a fixed timestamp; only the payload can be replaced.
 */
public final class TimedPayload {
    public final long timestamp;
    public JSONObject payload;

    public TimedPayload(long timestamp, JSONObject payload) {
        this.timestamp = timestamp;
        this.payload = payload;
    }
}
