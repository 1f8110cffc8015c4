/*
 * Provider that, on every get, creates a new HomeFragmentComponent as an inner instance of the
 * held HomeSubcomponent.
 */
package app.support;

import javax.inject.Provider;

public final class InnerClassProvider implements Provider<Object> {
    public final AppComponent.HomeSubcomponent factory;

    public InnerClassProvider(AppComponent.HomeSubcomponent factory) {
        this.factory = factory;
    }

    @Override
    public final Object get() {
        return factory.new HomeFragmentComponent();
    }
}
