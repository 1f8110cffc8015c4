/*
 * OkHttp interceptor that rebuilds each outgoing request with headers that depend on the held
 * Context, then passes it down the chain. The request is built through the monitoring library's
 * OkHttp3 instrumentation so the call is tracked. Only the header names are logged.
 */
package app.support;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Instrumented
public final class HeaderInterceptor implements Interceptor {
    public final Context context;

    public HeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        long timestampInSeconds = System.currentTimeMillis() / 1000L;
        Request.Builder requestBuilder = chain.request().newBuilder();
        Context context = this.context;
        // Adds the headers to the copied builder, so the chain's original request stays unchanged.
        RequestHeaders.apply(requestBuilder, context);
        Request request = OkHttp3Instrumentation.build(requestBuilder);
        // header values may carry credentials, so only their names are logged
        LogHub.verbose("Request headers " + request.headers().names());
        // Continues with the rebuilt request, so later interceptors and the network see the added
        // headers.
        return chain.proceed(request);
    }
}
