/*
 * Value object that pairs a numeric priority with a DelayConfig and writes them to JSON under the
 * keys priority and fc_meta. equals and hashCode use both fields. toString prints that JSON
 * indented by four spaces and falls back to Object's form when the JSON cannot be built.
 */
package app.support;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public final class ContextMetadata {
    public final DelayConfig fcMeta;
    public final long priority;

    public ContextMetadata(long priority, DelayConfig fcMeta) {
        this.priority = priority;
        this.fcMeta = fcMeta;
    }

    /**
     * Returns null instead of throwing when building the JSON fails. Any exception, including one
     * raised by DelayConfig.toJson, is logged through AppLogger first.
     */
    public static JSONObject toJson(ContextMetadata fcMeta) {
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("priority", fcMeta.priority)
                    .put("fc_meta", DelayConfig.toJson(fcMeta.fcMeta));
        } catch (Exception e) {
            LogMessageProvider messageProvider = new LogMessageProvider(1);
            AppLogger.Companion.log(1, e, messageProvider);
            return null;
        }

        return json;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            // Needs the exact same class, not just a compatible type.
            if (ContextMetadata.class == other.getClass()) {
                ContextMetadata lfmPlaylist = (ContextMetadata) other;
                if (this.priority != lfmPlaylist.priority) {
                    return false;
                }
                // A non-null fcMeta decides through its own equals. Two null fcMeta values are
                // equal, and a null against a non-null one falls through to false.
                if (this.fcMeta != null) {
                    return this.fcMeta.equals(lfmPlaylist.fcMeta);
                }
                if (lfmPlaylist.fcMeta == null) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Uses the fields equals compares: priority folded as (int)(v ^ (v >>> 32)), then fcMeta's
     * hash, 0 for null.
     */
    @Override
    public int hashCode() {
        long priority = this.priority;
        return (((int) (priority ^ (priority >>> 32))) * 31) + (this.fcMeta == null ? 0 : this.fcMeta.hashCode());
    }

    @Override
    public String toString() {
        try {
            JSONObject json = ContextMetadata.toJson(this);
            // toJson signals failure with null, in which case the default representation is used.
            if (json != null) {
                return JSONObjectInstrumentation.toString(json, 4);
            }
        } catch (JSONException e) {
            // fall back to the default representation
        }
        return super.toString();
    }
}
