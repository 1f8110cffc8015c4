/*
 * Supplies objects on demand by creating a new Adapter inner instance tied to the held downloads
 * subcomponent on every get() call.
 */
package app.support;

import javax.inject.Provider;

public final class AdapterProvider2 implements Provider<Object> {
    public final AppComponent.DownloadsSubcomponent factory;

    public AdapterProvider2(AppComponent.DownloadsSubcomponent factory) {
        this.factory = factory;
    }

    @Override
    public final Object get() {
        return factory.new Adapter();
    }
}
