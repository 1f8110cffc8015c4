/*
 * Holds a value object made of a count, a delay and a flag for ignoring a global delay, with
 * equality over all three fields. toJson writes the fields under snake_case keys, and if anything
 * throws it logs the error and returns null. toString prints that JSON indented by four spaces,
 * and falls back to the default Object text when toJson returns null or printing fails.
 */
package app.support;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public final class DelayConfig {
    public final boolean ignoreGlobalDelay;
    public final long count;
    public final long delay;

    /**
     * The constructor takes count and delay before the flag, which is not the field order.
     * Swapping the two longs still compiles, so check argument order at call sites.
     */
    public DelayConfig(long count, long delay, boolean ignoreGlobalDelay) {
        this.ignoreGlobalDelay = ignoreGlobalDelay;
        this.count = count;
        this.delay = delay;
    }

    public static JSONObject toJson(DelayConfig delayConfig) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("ignore_global_delay", delayConfig.ignoreGlobalDelay).put("count", delayConfig.count).put("delay", delayConfig.delay);
            return jSONObject;
        } catch (Exception e) {
            LogMessageSupplier2 logMessageSupplier2 = new LogMessageSupplier2(4);
            LogLevel logLevel = Logger3.globalLogger;
            Logger3.Companion.logGlobal(1, e, logMessageSupplier2);
            return null;
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DelayConfig delayConfig = (DelayConfig) obj;
        if (this.ignoreGlobalDelay != delayConfig.ignoreGlobalDelay || this.count != delayConfig.count || this.delay != delayConfig.delay) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long count = this.count;
        long delay = this.delay;
        // Mixes the fields equals compares, in its order, with factor 31: the flag as 1 or 0, each
        // long folded as (int)(v ^ (v >>> 32)).
        int result = ((this.ignoreGlobalDelay ? 1 : 0) * 31) + ((int) (count ^ (count >>> 32)));
        // Example: with the flag set, count 2 and delay 500, the first step gives 1*31 + 2 = 33
        // and the second gives 33*31 + 500 = 1523.
        return (result * 31) + ((int) (delay ^ (delay >>> 32)));
    }

    @Override // java.lang.Object
    public final String toString() {
        try {
            // toJson already catches its own exceptions, so only a JSONException from indented
            // printing can reach the catch below.
            JSONObject json = toJson(this);
            if (json != null) {
                return JSONObjectInstrumentation.toString(json, 4);
            }
            return super.toString();
        } catch (JSONException ignored) {
            return super.toString();
        }
    }
}
