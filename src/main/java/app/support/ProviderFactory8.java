/*
 * Provider that, on each get, builds a new SearchFragmentComponent as an inner instance of the
 * held SearchSubcomponent builder.
 */
package app.support;

import javax.inject.Provider;

public final class ProviderFactory8 implements Provider<Object> {
    public final AppComponent.SearchSubcomponent.Builder module;

    public ProviderFactory8(AppComponent.SearchSubcomponent.Builder module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return this.module.new
        SearchFragmentComponent();
    }
}
