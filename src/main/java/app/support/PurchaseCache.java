/*
 * Static purchase list held for the process lifetime. Callers compare a new list with hasChanged
 * and store it with updatePurchases.
 */
package app.support;

import com.android.billingclient.api.Purchase;

import java.util.List;

import kotlin.collections.EmptyList;

/**
 * An in-memory cache for purchases for the application lifetime.
 */
public final class PurchaseCache {
    /**
     * Starts as Kotlin's EmptyList, so the first comparison is against an empty list.
     */
    public static List<? extends Purchase> purchases = EmptyList.INSTANCE;
    /**
     * Only compares, logging the result; it never stores newList.
     */
    public static  boolean hasChanged(List newList) {

        NullChecks.checkParameter(newList, "newList");
        LogHub.debug("querying purchases cache " + (!NullChecks.areEqual(purchases, newList)));
        return !NullChecks.areEqual(purchases, newList);
    }
    public static void updatePurchases(List newList) {

        LogHub.debug("updating purchases cache " + newList);
        // Keeps the caller's list reference as given.
        purchases = newList;
    }
}
