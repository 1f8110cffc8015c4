/*
 * Watches a WorkManager job's status, copies whether it has finished into
 * TokenSyncScheduler.syncScheduled, and detaches itself from the LiveData once it has.
 */
package app.support;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LiveData;
import androidx.work.WorkInfo;

public final class WorkInfoObserver implements Observer {
    public final LiveData<WorkInfo> liveData;

    public WorkInfoObserver(LiveData<WorkInfo> liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object obj) {
        WorkInfo workInfo = (WorkInfo) obj;
        WorkInfo.State state;
        boolean finished;
        // A null WorkInfo or a null state counts as unfinished, which keeps the observer attached.
        if (workInfo != null && (state = workInfo.getState()) != null) {
            finished = state.isFinished();
        } else {
            finished = false;
        }
        TokenSyncScheduler.syncScheduled = finished;
        // Stop observing once the work has reached a terminal state
        if (finished) {
            this.liveData.removeObserver(this);
        }
    }
}
