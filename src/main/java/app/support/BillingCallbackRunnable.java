/*
 * When run, logs a fixed billing result through the client's logger, then reports that same result
 * to the purchases listener with an empty purchase list.
 */
package app.support;

import java.util.ArrayList;

public final class BillingCallbackRunnable implements Runnable {
    public final com.android.billingclient.api.a_2 billingClient;
    public final PurchasesListener listener;

    public BillingCallbackRunnable(com.android.billingclient.api.a_2 billingClient, PurchasesListener purchasesListener) {
        this.billingClient = billingClient;
        this.listener = purchasesListener;
    }

    @Override
    public final void run() {
        BillingLogger logger = this.billingClient.f_2;
        com.android.billingclient.api.c result = com.android.billingclient.api.f.k;
        // Logging comes before notification, so the event is recorded even if the listener throws.
        // A fresh empty list is built on each run.
        logger.logEvent(BillingLogger.buildBillingResult(24, 7, result));
        this.listener.onPurchasesUpdated(result, new ArrayList());
    }
}
