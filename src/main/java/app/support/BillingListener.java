/*
 * Callback contract that receives a billing result together with the purchases it reports.
 */
package app.support;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface BillingListener {
    void onPurchasesUpdated(com.android.billingclient.api.BillingResult result, List<Purchase> purchases);
}
