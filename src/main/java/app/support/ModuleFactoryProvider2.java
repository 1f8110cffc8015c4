/*
 * Provider that creates a new FactoryModule inner instance of the held AppComponent on each get
 * call, keeping no shared instance.
 */
package app.support;

import javax.inject.Provider;

public final class ModuleFactoryProvider2 implements Provider<Object>
{
    public final AppComponent module;

    public ModuleFactoryProvider2(final AppComponent module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return this.module.new FactoryModule();
    }
}
