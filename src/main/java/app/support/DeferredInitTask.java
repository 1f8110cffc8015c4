/*
 * Runnable that makes one of two static calls chosen by taskId: 0 calls UserDataStore.c(), and any
 * other value calls InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.a().
 */
package app.support;

import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2;

public final class DeferredInitTask implements Runnable {
    public final int taskId;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                UserDataStore.c();
                return;
            default:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.a();
                return;
        }
    }

    public DeferredInitTask(int i) {
        this.taskId = i;
    }
}
