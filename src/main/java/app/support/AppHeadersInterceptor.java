/*
 * OkHttp interceptor that stamps every outgoing request with app, device, push-token, language and
 * timezone headers, then passes the rebuilt request down the chain. The push token is read on each
 * call from default shared preferences. The response is returned unchanged.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Instrumented
public final class AppHeadersInterceptor implements Interceptor {

    public final Context context;

    public AppHeadersInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        long timestamp = System.currentTimeMillis() / 1000;
        Request.Builder builder = chain.request().newBuilder();
        Context context = this.context;
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The preferences may be missing or hold no token. The token then becomes an empty string,
        // so the two token headers are still sent, just with empty values.
        String fcmToken = null;
        if (defaultSharedPreferences != null) {
            fcmToken = defaultSharedPreferences.getString("key_fcm_token", null);
        }
        if (fcmToken == null) {
            fcmToken = "";
        }
        String packageName = context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
        // addHeader appends rather than replaces, so a header of the same name already on the
        // original request stays alongside the new one.
        builder.addHeader("X-AppId", packageName);
        builder.addHeader("X-AppVersion", new DeviceUtils(context).appVersionName());
        // For example, SDK level 33 gives "Android 33".
        builder.addHeader("X-DeviceOS", "Android " + Build.VERSION.SDK_INT);
        builder.addHeader("X-DeviceToken", fcmToken);
        builder.addHeader("X-FcmKey", fcmToken);
        builder.addHeader("x-pushtokentype", "FCM");
        String brand = Build.BRAND;
        Intrinsics.checkNotNullExpressionValue(brand, "BRAND");
        builder.addHeader("X-PhoneMake", brand);
        String model = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(model, "MODEL");
        builder.addHeader("X-PhoneModel", model);
        builder.addHeader("X-IMEI", "NA");
        builder.addHeader("X-User-Type", "customer");
        // If the saved language is "en", the header becomes "en-ID"; the region suffix is fixed
        // whatever language is stored.
        builder.addHeader("Accept-Language", LocaleHelper.getSavedLanguage(context) + "-ID");
        builder.addHeader("Gojek-Timezone", "Asia/Jakarta");
        // The request is built through the instrumentation wrapper instead of builder.build(), so
        // the monitoring agent can track it.
        Request request = OkHttp3Instrumentation.build(builder);
        // Only header names are logged, the values carry device tokens
        LogHub.verbose("Request headers " + request.headers().names());
        // The rebuilt request, not the original, goes down the chain.
        return chain.proceed(request);
    }
}
