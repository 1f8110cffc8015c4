/*
 * Callback pair for a billing client's setup result and its disconnection.
 */
package app.support;

public interface BillingListener2 {
    void onBillingSetupFinished(com.android.billingclient.api.BillingResult result);

    void onBillingServiceDisconnected();
}
