package app.support;

import java.util.Objects;

public abstract class ConnectivityEventSource {

    public final Object eventData;

    public AppExecutors appExecutors;

    public ConnectivityEventSource(AppExecutors appExecutors) {
        Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
        this.appExecutors = appExecutors;
        this.eventData = new MutableStore<>();
    }

    /**
     * A value equal to the stored one, including null against null, is not set again.
     */
    public final void postIfChanged(Resource event) {
        if (!Objects.equals(((MutableStore) this.eventData).getValue(), event)) {
            ((MutableStore) this.eventData).setValue(event);
        }
    }

    /**
     * Here eventData is an event-name string rather than a MutableStore, and appExecutors is null.
     */
    public ConnectivityEventSource() {
        this.appExecutors = null;
        this.eventData = "event.service.connect.changed";
    }
}
