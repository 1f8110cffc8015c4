/*
 * Provider that returns a new FragmentLifecycleLogger on each get; the owner module is used only
 * for a null check through getClass.
 */
package app.support;

import javax.inject.Provider;

public final class ModelFactory2 implements Provider {
    public final AppModule owner;

    public ModelFactory2(AppModule owner) {
        this.owner = owner;
    }

    @Override
    public final Object get() {
        AppModule module = this.owner;
        module.getClass();
        return new FragmentLifecycleLogger();
    }
}
