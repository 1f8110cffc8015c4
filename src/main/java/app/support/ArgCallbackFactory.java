/*
 * Provider whose get builds a new ActivityLifecycleTracker2 on every call, from a callback taken
 * fresh from the wrapped provider. The module is only dereferenced and contributes nothing to the
 * tracker.
 */
package app.support;

import androidx.fragment.app.FragmentManager;

import javax.inject.Provider;

public final class ArgCallbackFactory implements Provider {
    public final Provider<FragmentManager.k> callbackProvider;
    public final AppModule module;

    public ArgCallbackFactory(AppModule appModule, Provider<FragmentManager.k> provider) {
        this.module = appModule;
        this.callbackProvider = provider;
    }

    @Override
    public final Object get() {
        AppModule appModule = this.module;
        FragmentManager.k callback = this.callbackProvider.get();
        // getClass on the module throws a NullPointerException when the factory was built with a
        // null module, before any tracker is made.
        appModule.getClass();
        Intrinsics.checkNotNullParameter(callback, "argCallback");
        return new ActivityLifecycleTracker2(callback);
    }
}
