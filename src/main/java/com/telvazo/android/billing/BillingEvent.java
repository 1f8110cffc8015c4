/*
 * Wraps lists of Play purchases in two event types with value equality, so an observer can tell
 * which kind of update it received. BillingClientLifecycle publishes PurchasesUpdated after a
 * successful purchase update, and uses an empty list when Play sends none.
 */
package com.telvazo.android.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.Objects;

/**
 * Event types for purchases received from Google Play.
 */
public abstract class BillingEvent {

    public static final class PurchasesUpdated extends BillingEvent {
        public final List<Purchase> purchases;

        /**
         * Keeps the given list itself, viewed as List<Purchase> through an unchecked cast, so
         * later changes to that list show here.
         */
        public PurchasesUpdated(List<? extends Purchase> purchases) {
            this.purchases = (List<Purchase>) purchases;
        }

        @Override
        public String toString() {
            return "PurchasesUpdated(purchases=" + purchases + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PurchasesUpdated)) {
                return false;
            }
            PurchasesUpdated other = (PurchasesUpdated) o;
            // Equal only to another PurchasesUpdated holding an equal list; a QueryPurchases with
            // the same list is not equal.
            return Objects.equals(purchases, other.purchases);
        }

        @Override
        public int hashCode() {
            return purchases.hashCode();
        }
    }

    /**
     * Same storage and equality rules as PurchasesUpdated, but a separate type, so the two kinds
     * of update never compare equal.
     */
    public static final class QueryPurchases extends BillingEvent {
        public final List<Purchase> purchases;

        public QueryPurchases(List<? extends Purchase> purchases) {
            this.purchases = (List<Purchase>) purchases;
        }

        @Override
        public String toString() {
            return "QueryPurchases(purchases=" + purchases + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof QueryPurchases)) {
                return false;
            }
            QueryPurchases other = (QueryPurchases) o;
            return Objects.equals(purchases, other.purchases);
        }

        @Override
        public int hashCode() {
            return purchases.hashCode();
        }
    }
}
