/*
 * Flow collector for paging. Each emitted ViewportHint is passed, together with the fixed load
 * type, to the snapshot's d method.
 */
package app.support;

import kotlin.coroutines.Continuation;
import androidx.paging.LoadType;
import androidx.paging.PageFetcherSnapshot;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PageLoadCollector implements FlowCollector {
    public final LoadType loadType;
    public final PageFetcherSnapshot snapshot;

    public PageLoadCollector(PageFetcherSnapshot pageFetcherSnapshot, LoadType loadType) {
        this.snapshot = pageFetcherSnapshot;
        this.loadType = loadType;
    }

    @Override
    public final Object emit(Object obj, Continuation continuationCallback) {
        Object d = this.snapshot.d(this.loadType, (ViewportHint) obj, continuationCallback);
        // Following the coroutine convention, the suspension marker is passed through when d
        // suspends. Otherwise emit completes with Unit and the value from d is dropped.
        if (d == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return d;
        }
        return UnitValue.instance;
    }
}
