/*
 * Custom WorkManager worker factory that builds BeaconWorker instances wired with the beacon, its
 * event store, its event processor and the beacon's header store; any other worker class name gets
 * null.
 */
package app.support;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.telvazo.beacon.Beacon;
import com.telvazo.beacon.BeaconEventProcessor;
import com.telvazo.beacon.BeaconWorker;
import com.telvazo.beacon.persistent.EventStoreRoom;

public final class BeaconWorkerFactory extends WorkerFactory {
    public final Beacon beacon;
    public final BeaconEventStore eventStore;
    public final BeaconEventProcessor processor;

    /**
     * Only the event store and the processor are null-checked here.
     */
    public BeaconWorkerFactory(Beacon beacon, EventStoreRoom eventStoreRoom, BeaconEventProcessor eventProcessor) {
        Intrinsics.checkNotNullParameter(eventStoreRoom, "eventStore");
        Intrinsics.checkNotNullParameter(eventProcessor, "processor");
        this.beacon = beacon;
        this.eventStore = eventStoreRoom;
        this.processor = eventProcessor;
    }

    @Override
    public final ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        ListenableWorker listenableWorker;
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(workerClassName, "workerClassName");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        // Matches on the fully qualified class name; returning null for other names lets
        // WorkManager fall back to its default worker creation.
        if (Intrinsics.areEqual(workerClassName, BeaconWorker.class.getName())) {
            // The header store is fetched from the beacon each time a worker is made.
            listenableWorker = new BeaconWorker(appContext, workerParameters, beacon, eventStore, processor, beacon.getHeaderStore());
        } else {
            listenableWorker = null;
        }
        return listenableWorker;
    }
}
