/*
 * Provider whose get() creates a new inner SubcomponentFactory bound to the held AppComponent on
 * every call.
 */
package app.support;

import javax.inject.Provider;

public final class AppComponentFactoryProvider implements Provider<Object> {
    public final AppComponent module;

    @Override
    public Object get() {
        return module.new SubcomponentFactory();
    }

    public AppComponentFactoryProvider(AppComponent module) {
        this.module = module;
    }
}
