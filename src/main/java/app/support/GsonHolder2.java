/*
 * Holds one Gson instance with default settings, made when the holder is constructed.
 */
package app.support;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class GsonHolder2 {

    public final Gson gson = new Gson();
}
