/*
 * Pairs a billing result with the list of purchases that came with it. The list is kept as passed,
 * without a copy.
 */
package app.support;

import java.util.ArrayList;
import java.util.List;

public final class BillingPurchasesResult {
    public final List items;
    public final com.android.billingclient.api.BillingResult billingResult;

    public BillingPurchasesResult(com.android.billingclient.api.BillingResult billingResult, ArrayList items) {
        this.items = items;
        this.billingResult = billingResult;
    }
}
