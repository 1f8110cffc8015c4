/*
 * OkHttp interceptor that passes each request on unchanged and sends app-local broadcasts about
 * failures. A 404 response triggers the server-error broadcast. An unknown host triggers the
 * no-network broadcast, and the exception is then rethrown.
 */
package app.support;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ServerErrorInterceptor implements Interceptor {
    public Context appContext;

    @Inject
    public ServerErrorInterceptor(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.appContext = appContext;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        try {
            Response proceed = chain.proceed(chain.request());
            Intrinsics.checkNotNull(proceed);
            // The broadcast fires only when the code is 404 and the URL lacks
            // recommendation/performer. For example, a 404 from .../recommendation/performer/5 is
            // returned with no broadcast.
            if (!(proceed.code() != 404 || kotlin.text.StringsKt.contains(proceed.request().url().toString(), "recommendation/performer", false))) {
                LocalBroadcastManager.getInstance(this.appContext).sendBroadcast(new Intent("server_error_actionserver_error_action"));
            }
            return proceed;
        } catch (UnknownHostException e) {
            AppUtils2.sendIntent("no_network_broadcast", LocalBroadcastManager.getInstance(this.appContext));
            // Rethrown so that the call still fails for the caller. Other IOExceptions pass
            // through with no broadcast.
            throw e;
        }
    }
}
