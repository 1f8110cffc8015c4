/*
 * Provider that creates a new HomeInstance tied to the stored HomeModule on every get call, so
 * separate calls never share an instance.
 */
package app.support;

import javax.inject.Provider;

public final class OwnerInstanceFactory implements Provider<Object> {
    public final AppComponent.HomeSubcomponent.HomeModule owner;

    public OwnerInstanceFactory(AppComponent.HomeSubcomponent.HomeModule owner) {
        this.owner = owner;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return this.owner.new HomeInstance();
    }
}
