/*
 * Provider whose get builds a new ScreenSubcomponentFactory on each call, an inner-class instance
 * bound to the given HomeSubcomponent.
 */
package app.support;

import javax.inject.Provider;

public final class ModuleInstanceProvider implements Provider<Object> {
    public final DependencyModule.HomeSubcomponent module;

    public ModuleInstanceProvider(DependencyModule.HomeSubcomponent homeSubcomponent) {
        this.module = homeSubcomponent;
    }

    @Override
    public final Object get() {
        return this.module.new ScreenSubcomponentFactory();
    }
}
