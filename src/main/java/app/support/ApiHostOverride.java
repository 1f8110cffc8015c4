package app.support;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The setting that points every API host the code names (https://*.example) at one server, such
 * as the backend stand-in: the system property "backend.url" (e.g. http://127.0.0.1:8080/).
 * Requests keep their path and query, and the host they named travels in X-Forwarded-Host.
 * Without the setting, requests pass unchanged.
 */
public final class ApiHostOverride implements Interceptor {
    public static final String PROPERTY = "backend.url";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String target = System.getProperty(PROPERTY);
        HttpUrl url = request.url();
        if (target == null || !url.host().endsWith(".example")) {
            return chain.proceed(request);
        }
        HttpUrl to = HttpUrl.get(target);
        HttpUrl rewritten = url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
        return chain.proceed(request.newBuilder().url(rewritten).header("X-Forwarded-Host", url.host()).build());
    }
}
