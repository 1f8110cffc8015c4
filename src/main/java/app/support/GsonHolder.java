/*
 * Holds one Gson instance with default settings, created along with the holder.
 */
package app.support;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class GsonHolder {
    public final Gson gson = new Gson();
}
