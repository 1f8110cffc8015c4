/*
 * Provider that builds a new ModuleInstance, an inner class bound to the given DependencyModule,
 * on every get call.
 */
package app.support;

import javax.inject.Provider;

public final class ModuleProvider implements Provider<Object> {

    public final DependencyModule module;

    @Override
    public final Object get() {
        return this.module.new ModuleInstance();
    }

    public ModuleProvider(DependencyModule dependencyModule) {
        this.module = dependencyModule;
    }
}
