/*
 * Deferred Firebase provider whose get runs one of two factory calls, chosen by type, on the
 * object held in source.
 */
package app.support;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;

public final class ComponentProvider implements Provider {

    public final int type;
    public final Object source;

    public ComponentProvider(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object get() {
        // Type 0 needs source to be a ComponentRegistrar, and every other value treats it as a
        // FirebaseApp. A mismatched pair fails with ClassCastException on get, not at
        // construction. Each call repeats the factory call instead of caching its result.
        switch (type) {
            case 0:
                return ComponentRuntime.b((ComponentRegistrar) source);
            default:
                return FirebaseInstallations.a((FirebaseApp) source);
        }
    }
}
