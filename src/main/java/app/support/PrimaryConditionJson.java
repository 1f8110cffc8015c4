/*
 * Wraps one ActionPayload and serializes it as a JSON object under the primary_condition key.
 * toJson returns null when building fails and logs the exception. toString pretty-prints that JSON
 * with an indent of 4 and falls back to Object.toString when toJson yields null.
 */
package app.support;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public final class PrimaryConditionJson {
    public final ActionPayload condition;

    public PrimaryConditionJson(ActionPayload actionPayload) {
        this.condition = actionPayload;
    }

    public static JSONObject toJson(PrimaryConditionJson item) {
        // A null item maps to null rather than to an empty object.
        if (item == null) {
            return null;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("primary_condition", ActionPayload.toJson(item.condition));
            return jSONObject;
        } catch (Exception e) {
            Logger3.Companion.logGlobal(1, e, new DiagnosticMessageSupplier(3));
            return null;
        }
    }

    public String toString() {
        try {
            JSONObject jSONJson = PrimaryConditionJson.toJson(this);
            if (jSONJson != null) {
                return JSONObjectInstrumentation.toString(jSONJson, 4);
            }
        } catch (JSONException e) {
        }
        return super.toString();
    }
}
