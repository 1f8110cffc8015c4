package app.support;

import javax.inject.Provider;

public final class SubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponent module;

    public SubcomponentFactoryProvider(AppComponent appComponent) {
        this.module = appComponent;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Builds a new inner factory bound to module on every call; nothing is cached.
        return this.module.new SubcomponentFactory();
    }
}
