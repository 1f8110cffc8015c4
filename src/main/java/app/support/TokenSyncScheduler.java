/*
 * Enqueues token purchase history sync work with WorkManager under one unique work name, so each
 * new request replaces whatever is pending under that name. enqueueTokenSync needs a connected
 * network, records the request id in static state and attaches a WorkInfoObserver to its status.
 * enqueueTokenSyncWithRetry uses the retrying worker with a 10-second initial delay and a linear
 * 10-second backoff, and touches no static state.
 */
package app.support;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.telvazo.android.topuptoken.work.TokenPurchaseHistorySyncWorker;
import com.telvazo.android.topuptoken.work.TokenPurchaseHistorySyncWorkerWithRetry;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class TokenSyncScheduler {

    public static boolean syncScheduled = false;
    public static UUID syncRequestId = null;

    public static UUID enqueueTokenSync(AppCompatActivity ctx) {
        // When an id is already recorded and syncScheduled is false, the earlier id is returned
        // and nothing is enqueued. Otherwise a fresh request replaces the old one.
        if (syncRequestId != null && !syncScheduled) {
            return syncRequestId;
        }
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest syncRequest = new OneTimeWorkRequest.Builder(TokenPurchaseHistorySyncWorker.class)
                .setConstraints(constraints)
                .build();

        WorkManager workManager = WorkManager.getInstance(ctx);
        workManager.beginUniqueWork("KEY_SYNC_TOKEN_PURCHASE_HISTORY",
                ExistingWorkPolicy.REPLACE,
                Collections.singletonList(syncRequest)
        ).enqueue();

        syncRequestId = syncRequest.getId();

        LiveData workStatus = workManager.getWorkInfoByIdLiveData(syncRequestId);
        // observeForever needs no lifecycle owner, so the observer stays attached until something
        // removes it. It is handed the LiveData it watches.
        workStatus.observeForever(new WorkInfoObserver(workStatus));

        return syncRequest.getId();
    }

    public static UUID enqueueTokenSyncWithRetry(Context ctx) {
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest syncRequest = new OneTimeWorkRequest.Builder(TokenPurchaseHistorySyncWorkerWithRetry.class)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.SECONDS)
                .setInitialDelay(10L, TimeUnit.SECONDS)
                .build();

        WorkManager workManager = WorkManager.getInstance(ctx);
        // Uses the same unique name as enqueueTokenSync, so either call replaces pending work from
        // the other.
        workManager.beginUniqueWork("KEY_SYNC_TOKEN_PURCHASE_HISTORY",
                ExistingWorkPolicy.REPLACE,
                Collections.singletonList(syncRequest)
        ).enqueue();

        return syncRequest.getId();
    }
}
