package app.support;

import com.midtrans.sdk.corekit.models.snap.ItemDetails;
import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

import java.util.ArrayList;

/**
 * Merges one ItemDetails into the payment activity's item adapter, adding it by id or updating the
 * match, then passes the recomputed total to the activity.
 */
public final class ItemDetailsAdder implements Runnable {
    public final BasePaymentActivity activity;
    public final ItemDetails details;

    @Override
    public final void run() {
        ItemDetailsListAdapter adapter = this.activity.t;
        ItemDetails items = this.details;
        // The list is created on first use.
        if (adapter.items == null) {
            adapter.items = new ArrayList<>();
        }
        if (items != null) {
            ItemDetails itemDetails = adapter.findItem(items.getId());
            // Items match by id; an existing one gets only the new price and name.
            if (itemDetails == null) {
                adapter.items.add(items);
            } else {
                itemDetails.setPrice(items.getPrice());
                itemDetails.setName(items.getName());
            }
            adapter.notifyDataSetChanged();
        }
        BasePaymentActivity activity = this.activity;
        // The total is recomputed even when details is null.
        activity.Y(activity.t.computeTotal());
    }

    public ItemDetailsAdder(BasePaymentActivity activity, ItemDetails details) {
        this.activity = activity;
        this.details = details;
    }
}
