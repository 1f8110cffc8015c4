/*
 * Observer that copies event details from loaded or updated Resource2 emissions into the shared
 * AuthSession event details LiveData and logs the value.
 */
package app.support;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

public final class StoredEventObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        MutableLiveData liveValue;
        Object value;
        String logLabel;
        Resource2 resource2 = (Resource2) obj;
        if (resource2 instanceof Resource2.Loaded) {
            // The Loaded and Updated branches differ only in their log label, local versus remote.
            liveValue = LiveDataUtils.asMutable(AuthSession.eventDetails);
            value = ((Resource2.Loaded) resource2).value;
            logLabel = "stored event details local ";
        } else {
            // Any other Resource2 state leaves the stored details unchanged and logs nothing.
            if (!(resource2 instanceof Resource2.Updated)) {
                return;
            }
            liveValue = LiveDataUtils.asMutable(AuthSession.eventDetails);
            value = ((Resource2.Updated) resource2).value;
            logLabel = "stored event details remote ";
        }
        // LiveData.setValue must run on the main thread, so this observer has to be invoked there.
        liveValue.setValue(value);
        LogHub.debug(logLabel + value);
    }
}
