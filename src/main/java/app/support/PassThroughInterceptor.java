/*
 * An OkHttp interceptor that forwards each request unchanged and returns the chain's response as
 * is. The context argument is only null-checked and is not stored.
 */
package app.support;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class PassThroughInterceptor implements Interceptor {
    public PassThroughInterceptor(Context context) {
        NullChecks.checkNotNullParameter(context, "context");
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        NullChecks.checkNotNullParameter(chain, "chain");
        Response proceed = chain.proceed(chain.request());
        NullChecks.checkNotNullExpressionValue(proceed, "chain.proceed(request)");
        return proceed;
    }
}
