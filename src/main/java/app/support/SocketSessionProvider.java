/*
 * Provider that, on every get call, creates a new ComponentBuilder inner instance bound to the
 * held AppComponent.
 */
package app.support;

import javax.inject.Provider;

public final class SocketSessionProvider implements Provider<Object> {
    public final AppComponent source;

    public SocketSessionProvider(AppComponent appComponent) {
        this.source = appComponent;
    }

    @Override
    public Object get() {
        return this.source.new ComponentBuilder();
    }
}
