/*
 * Adds a cancellable to a registry's items while the observed lifecycle is at or above a minimum
 * state. It removes the cancellable when the lifecycle drops below that state. The registry's
 * onChanged runs after each change, and on destruction the registry's own remove is used instead.
 */
package app.support;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

public final class LifecycleDispatcher implements LifecycleEventObserver {
    public final CancellableRegistry registry;
    public final Lifecycle.State minState;
    public final Cancellable observer;

    public LifecycleDispatcher(final CancellableRegistry registry, final Lifecycle.State minState, final Cancellable observer) {
        this.registry = registry;
        this.minState = minState;
        this.observer = observer;
    }

    @Override
    public final void onStateChanged(final LifecycleOwner source, final Lifecycle.Event event) {

        final CancellableRegistry registry_try = this.registry;
        final Lifecycle.State minState_try = this.minState;
        final Cancellable observer_tank = this.observer;

        // Throws NullPointerException if the registry is null, before any event is examined.
        registry_try.getClass();
        // upTo gives the event that enters minState. For STARTED this fires on ON_START, and the
        // later branch fires on ON_STOP.
        if (event == Lifecycle.Event.upTo(minState_try)) {
            registry_try.items.add(observer_tank);
            registry_try.onChanged.run();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            registry_try.remove(observer_tank);
        } else if (event == Lifecycle.Event.downFrom(minState_try)) {
            registry_try.items.remove(observer_tank);
            registry_try.onChanged.run();
        }
    }
}
