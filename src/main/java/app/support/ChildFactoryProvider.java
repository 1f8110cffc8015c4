/*
 * Injection provider whose get builds a new ChildFactory inner instance of the held
 * HomeSubcomponent on every call, so no two callers share a factory.
 */
package app.support;

import javax.inject.Provider;

public final class ChildFactoryProvider implements Provider<Object>
{
    public final AppComponent.HomeSubcomponent module;

    public ChildFactoryProvider(AppComponent.HomeSubcomponent module)
    {
        this.module = module;
    }

    @Override
    public final Object get()
    {
        return module.new ChildFactory();
    }
}
