/*
 * Implements a switch map over LiveData. Each upstream value is mapped to a LiveData, and the
 * mediator mirrors only the most recently mapped source. currentSource is the state shared between
 * calls.
 */
package app.support;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

public final class SwitchMapObserver
implements Observer<Object> {
    public final Converter3 switchMapper;
    public final MediatorLiveData<Object> mediator;
    public LiveData<Object> currentSource;

    public SwitchMapObserver(Converter3 converter3, MediatorLiveData<Object> mediatorData) {
        this.switchMapper = converter3;
        this.mediator = mediatorData;
    }

    @Override
    public final void onChanged(Object object) {
        Converter3 converter3 = this.switchMapper;
        LiveData liveData = (LiveData)converter3.apply(object);
        LiveData<Object> liveData2 = this.currentSource;
        // The same source as before keeps its existing subscription instead of being removed and
        // added again.
        if (liveData2 == liveData) {
            return;
        }
        if (liveData2 != null) {
            // The old source is detached first, so its later values no longer reach the mediator.
            this.mediator.removeSource(liveData2);
        }
        this.currentSource = liveData;
        // A null mapping leaves the mediator with no source, and its last value remains.
        if (liveData != null) {
            this.mediator.addSource(liveData, new Observer<Object>(){

                @Override
                public final void onChanged(Object object) {
                    // Values are forwarded unchanged. MediatorLiveData.setValue must be called on
                    // the main thread.
                    SwitchMapObserver.this.mediator.setValue(object);
                }
            });
        }
    }
}
