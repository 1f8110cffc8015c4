/*
 * Observable that hands an SDK instance to every registered observer.
 */
package app.support;

import java.util.Observable;

public final class SdkObservable extends Observable {
    public final void publishSdkInstance(NotificationPayload sdkInstance) {
        NullChecks.checkParameter(sdkInstance, "sdkInstance");
        // java.util.Observable notifies observers only after setChanged(), so this call must come
        // before notifyObservers.
        setChanged();
        notifyObservers(sdkInstance);
    }
}
