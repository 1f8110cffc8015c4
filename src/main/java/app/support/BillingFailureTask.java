/*
 * Runnable that logs a fixed billing result through the client's logger, then reports the same
 * result, together with the purchase's product id, to SwitchDelegate.logConsumption.
 */
package app.support;

public final class BillingFailureTask implements Runnable {
    public final com.android.billingclient.api.a_2 billingClient;
    public final SwitchDelegate errorListener;
    public final PurchaseInfo purchaseInfo;

    @Override
    public final void run() {
        com.android.billingclient.api.a_2 client = this.billingClient;
        PurchaseInfo purchaseInfo = this.purchaseInfo;
        BillingLogger logger = client.f_2;
        com.android.billingclient.api.c result = com.android.billingclient.api.f.k;
        // The logged entry is built by BillingLogger.buildBillingResult from the codes 24 and 4
        // and the constant result. It is logged before the consumption report is made.
        logger.logEvent(BillingLogger.buildBillingResult(24, 4, result));
        String productId = purchaseInfo.productId;
        SwitchDelegate.logConsumption(result, productId);
    }

    public BillingFailureTask(com.android.billingclient.api.a_2 client, PurchaseInfo purchaseInfo, SwitchDelegate switchDelegate) {
        this.billingClient = client;
        this.errorListener = switchDelegate;
        this.purchaseInfo = purchaseInfo;
    }
}
