/*
 * Provider whose get() creates a fresh HomeChildComponent inner instance on the held
 * HomeSubcomponent for every call, with no caching.
 */
package app.support;

import javax.inject.Provider;

public final class HomeChildComponentProvider implements Provider<Object> {
    public final AppComponent.HomeSubcomponent module;

    public HomeChildComponentProvider(AppComponent.HomeSubcomponent module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return module.new HomeChildComponent();
    }
}
