/*
 * Holds a screen name and a set of context strings, and turns them into a JSONObject containing
 * only the fields that have content. equals and hashCode compare both fields, treating null as a
 * value. toString prints that JSON with four-space indentation, and falls back to the default
 * Object text when toJson returns null.
 */
package app.support;

import com.moengage.core.internal.utils.CoreUtils;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public final class ScreenContext {

    public final Set<String> contexts;
    public final String screenName;

    public ScreenContext(String screenName, Set<String> contexts) {
        this.screenName = screenName;
        this.contexts = contexts;
    }

    /**
     * screen_name is left out when CoreUtils.isNullOrBlank returns true for the name, and contexts is left out
     * when it is null or empty. Any exception is logged and null is returned.
     */
    public static JSONObject toJson(ScreenContext screenContext) {
        // A null argument also throws inside this try, so the caller gets null rather than an
        // exception.
        try {
            JSONObject json = new JSONObject();

            if (!CoreUtils.isNullOrBlank(screenContext.screenName)) {
                json.put("screen_name", screenContext.screenName);
            }
            if (screenContext.contexts != null && !screenContext.contexts.isEmpty()) {
                JSONArray jSONArray = new JSONArray();

                // Elements go into the array in the set's iteration order.
                for (String context : screenContext.contexts) jSONArray.put(context);
                json.put("contexts", jSONArray);
            }
            return json;
        } catch (Exception e) {
            MessageSupplier message = new MessageSupplier(2);
            CoreLogger.Companion.log(1, e, message);
            return null;
        }
    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        // Requires the exact class rather than an instanceof match.
        if (obj == null || ScreenContext.class != obj.getClass()) {
            return false;
        }

        ScreenContext context = (ScreenContext) obj;

        if (this.screenName != null ? !this.screenName.equals(context.screenName) : context.screenName != null) {
            return false;
        }
        return this.contexts != null ? this.contexts.equals(context.contexts) : context.contexts == null;
    }

    @Override
    public final int hashCode() {
        int result = this.screenName != null ? this.screenName.hashCode() : 0;
        // Example: name "home" with null contexts hashes to 31 * "home".hashCode(), and two nulls
        // give 0.
        return 31 * result + (this.contexts != null ? this.contexts.hashCode() : 0);
    }

    @Override
    public final String toString() {
        try {
            JSONObject json = toJson(this);

            if (json != null) {
                return JSONObjectInstrumentation.toString(json, 4);
            }
        } catch (JSONException ignored) {
        }

        return super.toString();
    }
}
