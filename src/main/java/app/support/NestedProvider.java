/*
 * Each get() call returns a new SubcomponentFactory created as an inner instance of the owning
 * AppComponent.
 */
package app.support;

import javax.inject.Provider;

public final class NestedProvider implements Provider<Object> {

    public final AppComponent owner;

    public NestedProvider(AppComponent appComponent) {
        this.owner = appComponent;
    }

    public final Object get() {
        return this.owner.new SubcomponentFactory();
    }
}
