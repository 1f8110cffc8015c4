/*
 * Each get() call returns a new NestedSubcomponentFactory created as an inner instance of the held
 * screen subcomponent, tying every factory to that subcomponent.
 */
package app.support;

import javax.inject.Provider;

public final class ProviderFactory implements Provider<Object> {

    public final AppComponent.HomeSubcomponent.FeatureSubcomponent.ScreenSubcomponent holder;

    public ProviderFactory(AppComponent.HomeSubcomponent.FeatureSubcomponent.ScreenSubcomponent screenSubcomponent) {
        this.holder = screenSubcomponent;
    }

    public final Object get() {
        return this.holder.new NestedSubcomponentFactory();
    }
}
