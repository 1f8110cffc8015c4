/*
 * Provider that returns a new ChildComponent bound to the given DependencyModule on every get call
 * and caches nothing.
 */
package app.support;

import javax.inject.Provider;

public final class ComponentRProvider implements Provider<Object> {

    public final DependencyModule component;

    public ComponentRProvider(DependencyModule switchMapFunction) {

        this.component = switchMapFunction;
    }

    @Override
    public final Object get() {
        return this.component.new ChildComponent();

    }

}
