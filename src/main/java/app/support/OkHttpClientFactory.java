/*
 * Provides an OkHttpClient built from a base client taken from a provider, adding a signature
 * header interceptor and an authenticator. The base client and its collaborators are fetched from
 * their providers on each get call, so each call builds a new client instead of changing the base
 * one.
 */
package app.support;

import app.support.Intrinsics;

import com.telvazo.android.data.authenticator.NetworkAuthenticator;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Provider {
    public final NetworkModule module;
    /**
     * The base client whose settings the built client inherits through newBuilder.
     */
    public final Provider<OkHttpClient> clientProvider;
    public final Provider<SignatureHeaderInterceptor> signatureInterceptorProvider;
    public final Provider<ApiDataUnwrapInterceptor> unwrapInterceptorProvider;
    public final Provider<NetworkAuthenticator> authenticatorProvider;

    public OkHttpClientFactory(NetworkModule module, Provider<OkHttpClient> clientProvider,
                               Provider<SignatureHeaderInterceptor> signatureInterceptorProvider,
                               Provider<ApiDataUnwrapInterceptor> unwrapInterceptorProvider,
                               Provider<NetworkAuthenticator> authenticatorProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.signatureInterceptorProvider = signatureInterceptorProvider;
        this.unwrapInterceptorProvider = unwrapInterceptorProvider;
        this.authenticatorProvider = authenticatorProvider;
    }

    @Override
    public final Object get() {
        // All four providers are asked on every call, even though the base client is never
        // modified.
        OkHttpClient okHttpClient = clientProvider.get();
        SignatureHeaderInterceptor signatureHeaderInterceptor = signatureInterceptorProvider.get();
        ApiDataUnwrapInterceptor apiDataUnwrapInterceptor = unwrapInterceptorProvider.get();
        NetworkAuthenticator authenticator = authenticatorProvider.get();

        // Each name given is the one reported if that value is null, so a provider returning null
        // fails here before any building starts.
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(signatureHeaderInterceptor, "signatureHeaderInterceptor");
        Intrinsics.checkNotNullParameter(apiDataUnwrapInterceptor, "apiDataUnwrapInterceptor");
        Intrinsics.checkNotNullParameter(authenticator, "authenticator");

        // newBuilder starts from the base client's configuration, so additions apply only to the
        // new client and the base stays unchanged.
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        // Added after any interceptors the base client already has, so it runs after them in the
        // chain.
        builder.addInterceptor(signatureHeaderInterceptor);
        // Replaces whatever authenticator the base client had.
        builder.authenticator(authenticator);

        OkHttpClient client = builder.build();
        // Checks the built client once more before it is handed out.
        CommonUtils2.checkProvidesNotNull(client);
        // Returned as Object to satisfy Provider, so callers cast it back to OkHttpClient.
        return client;
    }
}
