/*
 * Holds a MediatorLiveData of resource events and publishes a new event only when it differs from
 * the current value, so observers are not notified of repeats.
 */
package app.support;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.Objects;

public abstract class ConnectivityEventSource<ResultType> {

    public final MediatorLiveData<Resource<ResultType>> eventData;

    public AppExecutors appExecutors;

    public ConnectivityEventSource(AppExecutors appExecutors) {
        Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
        this.appExecutors = appExecutors;
        this.eventData = new MediatorLiveData<>();
    }

    public final void postIfChanged(Resource<ResultType> event) {
        // Objects.equals makes an equal resource, or null over a null value, a no-op, and setValue
        // means callers must be on the main thread.
        if (!Objects.equals(this.eventData.getValue(), event)) {
            this.eventData.setValue(event);
        }
    }

    /**
     * The resource's states as its observers see them.
     */
    public final LiveData<Resource<ResultType>> getResult() {
        return this.eventData;
    }
}
