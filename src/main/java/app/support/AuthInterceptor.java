/*
 * Adds the stored app, session, user and device headers to each outgoing OkHttp request before
 * passing it down the chain. Each call reads the current header set from the injected provider. If
 * no header set is stored, the request goes out untouched. Otherwise a copy of the request is
 * built with the headers appended in a fixed order, and that copy is what proceeds.
 */
package app.support;

import com.telvazo.beacon.model.AuthenticationHeader;
import com.telvazo.beacon.model.DeviceHeader;
import com.telvazo.beacon.model.GenericsHeader;
import com.telvazo.beacon.model.Header;
import com.telvazo.beacon.persistent.HeaderStorePreference;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Instrumented
public final class AuthInterceptor implements Interceptor {
    public static final Companion Companion = new Companion();
    public final HeaderAccessor headerProvider;

    public static final class Companion {
    }

    public AuthInterceptor(HeaderStorePreference headerStorePreference) {
        this.headerProvider = headerStorePreference;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // Read fresh on every request rather than kept in a field, so a header set saved after
        // construction is still picked up.
        Header header = this.headerProvider.get();
        if (header == null) {
            Response proceed = chain.proceed(chain.request());
            Intrinsics.checkNotNullExpressionValue(proceed, "chain.proceed(chain.request())");
            return proceed;
        }
        // addHeader appends rather than replaces, so a name the incoming request already carries
        // is sent twice.
        Request.Builder newBuilder = chain.request().newBuilder();
        GenericsHeader genericsHeader = header.genericsHeader;
        newBuilder.addHeader("x-app-session", genericsHeader.appSession);
        newBuilder.addHeader("x-app-platform", genericsHeader.appPlatform);
        newBuilder.addHeader("x-app-version-code", String.valueOf(genericsHeader.appVersionCode));
        newBuilder.addHeader("x-app-version", genericsHeader.appVersion);
        newBuilder.addHeader("x-app-source", genericsHeader.appSource);
        AuthenticationHeader authenticationHeader = header.authenticationHeader;
        boolean hasAuthorization = true;
        // An empty token adds no authorization header at all, rather than one with a blank value.
        // The user and owner fields below are sent in either case.
        if (authenticationHeader.authorization.length() <= 0) {
            hasAuthorization = false;
        }
        if (hasAuthorization) {
            newBuilder.addHeader("Goplay-Authorization", authenticationHeader.authorization);
        }
        newBuilder.addHeader("go-user-email", authenticationHeader.userEmail);
        newBuilder.addHeader("go-user-name", authenticationHeader.userName);
        newBuilder.addHeader("go-user-phone", authenticationHeader.userPhone);
        newBuilder.addHeader("go-user-wallet-id", authenticationHeader.userWalletId);
        newBuilder.addHeader("go-owner-id", authenticationHeader.ownerId);
        newBuilder.addHeader("go-owner-type", authenticationHeader.ownerType);
        DeviceHeader deviceHeader = header.deviceHeader;
        // Device headers are optional. Without them, only the app, auth and extra headers go out.
        if (deviceHeader != null) {
            newBuilder.addHeader("x-device-brand", deviceHeader.deviceBrand);
            newBuilder.addHeader("x-device-model", deviceHeader.deviceModel);
        }
        // Extra headers are added last, so they follow all the fixed ones in the request.
        for (Map.Entry<String, String> additionalHeader : header.additionalHeader.entrySet()) {
            newBuilder.addHeader(additionalHeader.getKey(), additionalHeader.getValue());
        }
        Response proceed2 = chain.proceed(OkHttp3Instrumentation.build(newBuilder));
        Intrinsics.checkNotNullExpressionValue(proceed2, "chain.proceed(newRequest.build())");
        return proceed2;
    }
}
