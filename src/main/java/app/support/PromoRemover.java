/*
 * Removes the item keyed by the fixed promo id from a payment activity's item adapter, refreshes
 * the adapter, then passes the adapter's item details to the activity's Y.
 */
package app.support;

import com.midtrans.sdk.corekit.models.snap.ItemDetails;
import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public final class PromoRemover implements Runnable {
    public final BasePaymentActivity activity;
    public final String promoKey;

    @Override
    public final void run() {
        PromoAdapter adapter = this.activity.t;
        ItemDetails details = adapter.findItem(this.promoKey);
        if (details != null) {
            adapter.items.remove(details);
            adapter.notifyDataSetChanged();
        }
        BasePaymentActivity activity = this.activity;
        // Runs whether or not a promo item was found, so the activity is given the current list
        // every time.
        activity.Y(activity.t.getItemDetails());
    }

    public PromoRemover(BasePaymentActivity activity) {
        this.activity = activity;
        this.promoKey = "promo_id";
    }
}
