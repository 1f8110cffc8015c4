/*
 * Supplies objects on demand by creating a new Event inner instance tied to the held search
 * subcomponent on every get() call.
 */
package app.support;

import javax.inject.Provider;

public final class EventProvider implements Provider<Object> {
    public final AppComponent.SearchSubcomponent factory;

    public EventProvider(AppComponent.SearchSubcomponent factory) {
        this.factory = factory;
    }

    @Override
    public final Object get() {
        return factory.new Event();
    }
}
