/*
 * Adds a bearer authorization header to every request passing through this OkHttp interceptor,
 * reading the access token from the default shared preferences on each call, so a newly saved
 * token applies from the next request on.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Instrumented
public final class AuthHeaderInterceptor implements Interceptor {
	public Context context;
	public final String authHeaderName;

	public AuthHeaderInterceptor(Context context) {
		this.context = context;
		this.authHeaderName = "Goplay-Authorization";
	}

	@Override
	public final Response intercept(Interceptor.Chain chain) throws IOException {
		Intrinsics.checkNotNullParameter(chain, "chain");
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
		String accessToken = null;
		if (preferences != null) {
			accessToken = preferences.getString("accessToken", null);
		}
		// A missing token still produces the header, with the value "Bearer " and nothing after
		// it.
		String token = accessToken == null ? "" : accessToken;
		Request.Builder builder = chain.request().newBuilder();
		// addHeader appends rather than replaces, so a same-named header already on the request
		// stays alongside.
		builder.addHeader(this.authHeaderName, "Bearer " + token);
		return chain.proceed(OkHttp3Instrumentation.build(builder));
	}
}
