/*
 * Callback that receives a billing result together with the list of updated purchases.
 */
package app.support;

import java.util.ArrayList;

public interface PurchasesListener {
    void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, ArrayList purchases);
}
