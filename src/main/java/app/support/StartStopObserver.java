/*
 * Lifecycle observer that sets flag f on the held oy3 to true on ON_START and to false on ON_STOP.
 * Every other event leaves it unchanged.
 */
package app.support;

import androidx.lifecycle.LifecycleOwner;
import app.support.Intrinsics;
import app.support.oy3;
import androidx.lifecycle.Lifecycle;

public final class StartStopObserver implements androidx.lifecycle.LifecycleEventObserver {
    /**
     * Set once by the constructor. onStateChanged only ever writes its f field.
     */
    public final oy3 registry;

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        oy3 savedStateRegistryImpl = this.registry;
        Intrinsics.checkNotNullParameter(savedStateRegistryImpl, "this$0");
        if (event == Lifecycle.Event.ON_START) {
            savedStateRegistryImpl.f = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            savedStateRegistryImpl.f = false;
        }
    }

    public StartStopObserver(oy3 savedStateRegistryImpl) {
        this.registry = savedStateRegistryImpl;
    }
}
