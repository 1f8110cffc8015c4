/*
 * Provider whose get() builds a new inner NestedSubcomponentFactory tied to the held
 * HomeSubcomponent on each call, returned as a plain Object.
 */
package app.support;

import javax.inject.Provider;

public final class HomeSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent.HomeSubcomponent module;

    @Override
    public Object get() {
        return module.new NestedSubcomponentFactory();
    }

    public HomeSubcomponentFactoryProvider(AppComponent.HomeSubcomponent module) {
        this.module = module;
    }
}
