/*
 * An OkHttp interceptor that copies each outgoing request and adds headers describing the client.
 * These are the saved language, a fixed app source, the app version name and code, the platform,
 * the Android SDK level, and the device brand and model. The rebuilt request is passed down the
 * chain, and its response is returned as is.
 */
package app.support;

import android.content.Context;
import android.os.Build;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Instrumented
public final class HeaderInterceptor2 implements Interceptor {

  public final Context context;

  public HeaderInterceptor2(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Intrinsics.checkNotNullParameter(chain, "chain");
    // If the saved language is null, String.valueOf turns it into the text "null", and it is sent
    // that way in the header and the log.
    String lang = String.valueOf(LocaleHelper.getSavedLanguage(this.context));

    // A new DeviceUtils is created for each request, from the stored context.
    DeviceUtils deviceUtils = new DeviceUtils(this.context);
    LogHub.debug(StringConcat.concat("x-accept-language: ", lang));

    String versionName = deviceUtils.appVersionName();
    Request.Builder builder = chain.request()
            .newBuilder()
            .addHeader("lang", lang)
            .addHeader("x-app-source", "sampleapp")
            .addHeader("x-app-version", versionName == null ?
                "" : versionName)
            .addHeader("x-app-version-code", deviceUtils.appVersionCode())
            .addHeader("x-app-platform", deviceUtils.platform())
            .addHeader("x-app-os", String.valueOf(
                    Build.VERSION.SDK_INT))
            .addHeader("x-device-brand", Build.BRAND)
            .addHeader("x-device-model", DeviceUtils.deviceModel());
    return chain.proceed(builder instanceof Request.Builder
            ? OkHttp3Instrumentation.build(builder) : builder.build());
  }
}
