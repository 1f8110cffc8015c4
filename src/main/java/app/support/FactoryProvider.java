/*
 * Provider that, on every get call, creates a new ChildBuilder inner instance bound to the held
 * HomeSubcomponent.
 */
package app.support;

import javax.inject.Provider;

public final class FactoryProvider implements Provider<Object> {
    public final AppComponent.HomeSubcomponent source;

    public FactoryProvider(AppComponent.HomeSubcomponent homeSubcomponent) {
        this.source = homeSubcomponent;
    }

    @Override
    public Object get() {
        return this.source.new ChildBuilder();
    }
}
