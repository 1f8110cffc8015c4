/*
 * Provider that builds a new SubcomponentFactory inner instance of the given AppComponent on each
 * get call.
 */
package app.support;

import javax.inject.Provider;

public final class ProviderFactory9 implements Provider<Object> {

    public final AppComponent module;

    public ProviderFactory9(AppComponent module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return module.new SubcomponentFactory();
    }
}
