/*
 * Injection provider whose get builds a new SubcomponentFactory inner instance of the held
 * AppComponent on every call.
 */
package app.support;

import javax.inject.Provider;

public final class SubcomponentFactoryProvider implements Provider<Object>
{
    public final AppComponent module;

    public SubcomponentFactoryProvider(AppComponent module)
    {
        this.module = module;
    }

    @Override
    public final Object get()
    {
        return module.new SubcomponentFactory();
    }
}
