/*
 * Injection provider that derives an OkHttpClient from an injected base client, adding an
 * app-header interceptor, a host-override interceptor and an authenticator. Each get call pulls
 * fresh instances from the three providers and builds a new client. Because it is built with
 * newBuilder, the new client shares the base client's connection pool and dispatcher.
 */
package app.support;

import android.content.Context;

import com.telvazo.android.data.authenticator.NetworkAuthenticator;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideClientFactory
implements Provider {
    public final NetworkModule module;
    public final Provider<Context> contextProvider;
    public final Provider<OkHttpClient> clientProvider;
    public final Provider<NetworkAuthenticator> authenticatorProvider;

    @Override
    public final Object get() {
        NetworkModule networkModule = this.module;
        Context context = this.contextProvider.get();
        OkHttpClient okHttpClient = this.clientProvider.get();
        NetworkAuthenticator networkAuthenticator = this.authenticatorProvider.get();
        // fails fast when the module is null
        networkModule.getClass();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(networkAuthenticator, "authenticator");
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        // Application interceptors run in the order they are added, so AppHeadersInterceptor runs
        // before ApiHostOverride on each request.
        builder.addInterceptor(new AppHeadersInterceptor(context));
        builder.addInterceptor(new ApiHostOverride());
        // OkHttp consults the authenticator when a response demands authentication, such as a 401.
        builder.authenticator(networkAuthenticator);
        OkHttpClient client = builder.build();
        // Throws if the built client is null, so this provider never returns null.
        dagger.internal.Preconditions.checkNotNullFromProvides(client);
        return client;
    }

    public NetworkModule_ProvideClientFactory(NetworkModule networkModule, Provider<Context> provider, Provider<OkHttpClient> provider2, Provider<NetworkAuthenticator> provider3) {
        this.module = networkModule;
        this.contextProvider = provider;
        this.clientProvider = provider2;
        this.authenticatorProvider = provider3;
    }
}
