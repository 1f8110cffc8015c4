/*
 * When run, takes the fixed result com.android.billingclient.api.f.k, logs a billing event built
 * from it through the client's logger, and then passes that same result with zzu.zzk() to the
 * listener.
 */
package app.support;

import com.google.android.gms.internal.play_billing.zzu;

/**
 * Logs a billing result and hands it to the listener.
 */
public final class BillingFailureRunnable implements Runnable {
    public final com.android.billingclient.api.a_2 billingClient;
    public final CoroutineCallback listener;

    public BillingFailureRunnable(com.android.billingclient.api.a_2 billingClient, CoroutineCallback listener) {
        this.billingClient = billingClient;
        this.listener = listener;
    }

    @Override
    public void run() {
        BillingLogger billingLogger = billingClient.f_2;
        com.android.billingclient.api.c result = com.android.billingclient.api.f.k;
        // The event is logged before the listener is called, so it is recorded even if the
        // listener throws.
        billingLogger.logEvent(BillingLogger.buildBillingResult(24, 9, result));
        listener.onResult(result, zzu.zzk());
    }
}
