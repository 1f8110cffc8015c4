/*
 * Lifecycle observer that passes the last purchase in each emitted list to the purchase fragment
 * as its current purchase.
 */
package app.support;

import androidx.lifecycle.Observer;
import com.android.billingclient.api.Purchase;
import com.telvazo.android.presentation.inAppPurchase.fragment.PurchaseFragment;

import java.util.List;

public final class PurchaseObserver3<T> implements Observer {

    public final PurchaseFragment fragment;

    public PurchaseObserver3(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
            List list = (List) t;
            if (list != null) {
                PurchaseFragment purchaseFragment = fragment;
                // lastOrNull returns null for an empty list, so an empty emission passes null,
                // while a null list is skipped.
                purchaseFragment.setCurrentPurchase((Purchase) kotlin.collections.CollectionsKt.lastOrNull(list));
            }
        }

}
