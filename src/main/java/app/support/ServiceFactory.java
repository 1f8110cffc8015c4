/*
 * Builds one of two services on each get, chosen by an id fixed at construction, from the value
 * the one stored provider gives.
 */
package app.support;

import android.content.Context;

import java.util.Map;

import javax.inject.Provider;

public final class ServiceFactory implements Provider {
    /**
     * The same provider serves both cases; its value must be a Context for id 0 and a Map for any
     * other id, or the cast throws.
     */
    public final Provider<?> contextProvider;
    public final int id;

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                // A new instance is built on every call; nothing is cached.
                return new ServerErrorInterceptor((Context) contextProvider.get());
            // Every id except 0 lands here, including negative ones.
            default:
                return new MultibindingFactory((Map) contextProvider.get());
        }
    }

    public ServiceFactory(Provider<?> provider, int i) {
        id = i;
        contextProvider = provider;
    }
}
