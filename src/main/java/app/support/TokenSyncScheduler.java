package app.support;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import com.telvazo.android.topuptoken.work.TokenPurchaseHistorySyncWorker;
import com.telvazo.android.topuptoken.work.TokenPurchaseHistorySyncWorkerWithRetry;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Both methods enqueue unique work under one shared name with REPLACE. A new request cancels and
 * replaces any pending one from either method.
 */
public final class TokenSyncScheduler {

    public static boolean syncScheduled = false;
    public static UUID syncRequestId = null;

    public static UUID enqueueTokenSync(AppCompatActivity ctx) {
        // Returns the stored id while a request exists and syncScheduled is false. Otherwise a new
        // request is built and enqueued.
        if (syncRequestId != null && !syncScheduled) {
            return syncRequestId;
        }
        WorkConstraints.Builder constraintsBuilder = new WorkConstraints.Builder();
        // The work runs only while a network connection is available.
        constraintsBuilder.requiredNetworkType = NetworkType.CONNECTED;
        WorkConstraints constraints = new WorkConstraints(constraintsBuilder);
        androidx.work.d syncRequest = new androidx.work.d.a_2(TokenPurchaseHistorySyncWorker.class)
                .e(constraints)
                .a();

        WorkManagerUtil workManager = WorkManagerUtil.getInstance(ctx);
        workManager.beginUniqueWork("KEY_SYNC_TOKEN_PURCHASE_HISTORY",
                ExistingWorkPolicy.REPLACE,
                Collections.singletonList(syncRequest)
        ).enqueue();

        // The id is stored so that later calls can return it while the guard above holds.
        syncRequestId = syncRequest.a;

        LiveData workStatus = workManager.getWorkInfoByIdLiveData(syncRequestId);
        // The observer is attached to this request's status only.
        workStatus.f(new WorkInfoObserver(workStatus));

        return syncRequest.a;
    }

    /**
     * Unlike enqueueTokenSync, this always enqueues and never updates syncRequestId. It uses a
     * linear backoff policy with 10-second values.
     */
    public static UUID enqueueTokenSyncWithRetry(Context ctx) {
        WorkConstraints.Builder constraintsBuilder = new WorkConstraints.Builder();
        constraintsBuilder.requiredNetworkType = NetworkType.CONNECTED;
        WorkConstraints constraints = new WorkConstraints(constraintsBuilder);
        androidx.work.d syncRequest = new androidx.work.d.a_2(TokenPurchaseHistorySyncWorkerWithRetry.class)
                .e(constraints)
                .d(BackoffPolicy.LINEAR, 10L, TimeUnit.SECONDS)
                .f(10L, TimeUnit.SECONDS)
                .a();

        WorkManagerUtil workManager = WorkManagerUtil.getInstance(ctx);
        workManager.beginUniqueWork("KEY_SYNC_TOKEN_PURCHASE_HISTORY",
                ExistingWorkPolicy.REPLACE,
                Collections.singletonList(syncRequest)
        ).enqueue();

        return syncRequest.a;
    }
}
