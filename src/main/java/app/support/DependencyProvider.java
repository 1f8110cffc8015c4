/*
 * A javax.inject Provider whose get builds a new Subcomponent inner instance of the given
 * AppComponent on each call.
 */
package app.support;

import javax.inject.Provider;

public final class DependencyProvider implements Provider<Object> {
    public final AppComponent outer;

    public DependencyProvider(final AppComponent outer) {
        this.outer = outer;
    }

    @Override
    public final Object get() {
        return outer.new Subcomponent();
    }
}
