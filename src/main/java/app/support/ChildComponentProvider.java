/*
 * Provider whose get() creates a new ChildComponent inner instance, bound to the held
 * AppComponent, on every call with no caching.
 */
package app.support;

import javax.inject.Provider;

public final class ChildComponentProvider implements Provider<Object> {
    public final AppComponent module;

    public ChildComponentProvider(AppComponent module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return module.new ChildComponent();
    }
}
