/*
 * Supplies objects through the javax.inject Provider interface: each get call creates a new
 * Adapter as an inner instance of the AdapterModule given at construction.
 */
package app.support;

import javax.inject.Provider;

public final class AdapterProvider implements Provider<Object> {
    public final AppComponent.HomeSubcomponent.AdapterModule owner;

    public AdapterProvider(AppComponent.HomeSubcomponent.AdapterModule owner) {
        this.owner = owner;
    }

    @Override
    public final Object get() {
        return this.owner.new Adapter();
    }
}
