/*
 * Provider that creates a new inner Instance of the given search subcomponent on each get, with
 * nothing kept between calls.
 */
package app.support;

import javax.inject.Provider;

public final class InnerFactoryProvider implements Provider<Object> {
    public final AppComponent.SearchSubcomponent owner;

    public InnerFactoryProvider(AppComponent.SearchSubcomponent owner) {
        this.owner = owner;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return this.owner.new Instance();
    }
}
