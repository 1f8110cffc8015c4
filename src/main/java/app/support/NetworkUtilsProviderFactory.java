/*
 * A dependency-injection factory that builds a new network helper on every get, reading the
 * context from its provider each time.
 */
package app.support;

import android.content.Context;

import com.telvazo.common.utils.NetworkUtils;

import javax.inject.Provider;

/** Builds the network helper from the context. */
public final class NetworkUtilsProviderFactory implements Factory<NetworkUtils> {
    public final Provider<Context> contextProvider;
    public final int kind;

    public NetworkUtilsProviderFactory(Provider<Context> contextProvider, int kind) {
        this.contextProvider = contextProvider;
        this.kind = kind;
    }

    @Override
    public NetworkUtils get() {
        // Nothing is cached: two get calls give two separate helpers.
        return new NetworkUtils(contextProvider.get());
    }
}
