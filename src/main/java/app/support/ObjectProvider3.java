/*
 * Provider whose get builds a fresh ChildComponent inside the held SearchSubcomponent on every
 * call, so no instance is shared between calls.
 */
package app.support;

import javax.inject.Provider;

public final class ObjectProvider3 implements Provider<Object> {
    public final DependencyModule.SearchSubcomponent factory;

    public ObjectProvider3(DependencyModule.SearchSubcomponent searchSubcomponent) {
        this.factory = searchSubcomponent;
    }

    @Override
    public final Object get() {
        return this.factory.new ChildComponent();
    }
}
