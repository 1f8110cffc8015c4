/*
 * Provider that creates a new HomeModule inner instance of the held HomeSubcomponent on each get
 * call, keeping no shared instance.
 */
package app.support;

import javax.inject.Provider;

public final class ModuleQProvider2 implements Provider<Object>
{
    public final AppComponent.HomeSubcomponent module;

    public ModuleQProvider2(final AppComponent.HomeSubcomponent module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return this.module.new HomeModule();
    }
}
