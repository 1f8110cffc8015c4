package app.support;

import android.content.Context;

import javax.inject.Provider;

/** Builds the device facts (id, app version, network type) that analytics events carry, from the context. */
public final class DeviceIdProviderFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final int kind;

    public DeviceIdProviderFactory(Provider<Context> contextProvider, int kind) {
        this.contextProvider = contextProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new DeviceUtils(contextProvider.get());
    }
}
