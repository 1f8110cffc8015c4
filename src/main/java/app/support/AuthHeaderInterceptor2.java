/*
 * Adds device, session and auth headers to every outgoing OkHttp request. The constructor builds
 * three helpers once. On each call, intercept reads a device id, the current app session id and a
 * stored access token from those helpers. It appends them to a copy of the request and passes that
 * copy down the chain.
 */
package app.support;

import android.content.Context;

import com.telvazo.common.utils.AppSessionUtils;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Instrumented
public final class AuthHeaderInterceptor2 implements Interceptor {
    public final DeviceIdProvider deviceIdProvider;
    public final AppSessionUtils sessionUtils;
    public final SharedPrefsUtils tokenStorage;

    /**
     * Each helper receives the application context, so none of them holds a reference to the
     * context passed in.
     */
    public AuthHeaderInterceptor2(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        this.tokenStorage = new SharedPrefsUtils(applicationContext);
        Context applicationContext2 = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "context.applicationContext");
        this.deviceIdProvider = new DeviceIdProvider(applicationContext2);
        Context applicationContext3 = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext3, "context.applicationContext");
        this.sessionUtils = new AppSessionUtils(applicationContext3);
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request.Builder newBuilder = chain.request().newBuilder();
        // addHeader appends rather than replaces, so a request that already carries one of these
        // names ends up with two values for it.
        newBuilder.addHeader("x-app-deviceid", this.deviceIdProvider.deviceId);
        newBuilder.addHeader("x-app-session", this.sessionUtils.getAppSessionId());
        // The bearer header is added only when a value is stored under accessToken; the device and
        // session headers are sent on every request.
        String c = this.tokenStorage.getString("accessToken");
        if (c != null) {
            newBuilder.addHeader("Goplay-Authorization", "Bearer " + c);
        }
        // Because newBuilder is always a Request.Builder, the request is built through
        // OkHttp3Instrumentation.build before being passed on.
        return chain.proceed(!(newBuilder instanceof Request.Builder) ? newBuilder.build() : OkHttp3Instrumentation.build(newBuilder));
    }
}
