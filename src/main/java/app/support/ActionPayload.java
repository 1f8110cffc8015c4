/*
 * Pairs an action name with optional JSON attributes and turns them into a JSON object with two
 * keys, action_name and attributes; toString prints that object indented by four spaces.
 */
package app.support;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public final class ActionPayload {
    public final String actionName;
    public final JSONObject attributes;

    public ActionPayload(String actionName, JSONObject attributes) {
        this.actionName = actionName;
        this.attributes = attributes;
    }

    public static JSONObject toJson(ActionPayload actionPayload) {
        try {
            JSONObject metaJson = new JSONObject();
            metaJson.put("action_name", actionPayload.actionName);
            // A null attributes object is replaced by an empty one, so the attributes key is
            // always present.
            if (actionPayload.attributes != null) {
                metaJson.put("attributes", actionPayload.attributes);
            } else {
                metaJson.put("attributes", new JSONObject());
            }
            return metaJson;
        } catch (Exception e) {
            // On failure the error is logged through Logger3 and null is returned, so callers must
            // handle a null result.
            LazyMessageSupplier supplier = new LazyMessageSupplier(3);
            LogLevel level = Logger3.globalLogger;
            Logger3.Companion.logGlobal(1, e, supplier);
            return null;
        }
    }

    @Override
    public final String toString() {
        try {
            JSONObject metaJson = toJson(this);
            // A null result from toJson, or a JSONException while printing, falls back to
            // Object.toString.
            if (metaJson != null) {
                return JSONObjectInstrumentation.toString(metaJson, 4);
            }
            return super.toString();
        } catch (JSONException e) {
            return super.toString();
        }
    }
}
