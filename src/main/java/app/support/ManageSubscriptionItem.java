package app.support;

import android.view.View;

import com.telvazo.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Missing from the tree, written from its callers (the purchase list, ViewClickRouter's case 7):
 * the purchase list's manage-subscription row; a tap on it runs onManageClick (the purchase screen
 * opens the store's subscription page). Built as its sibling row PurchaseCloseItem.
 */
public final class ManageSubscriptionItem extends StableItemModel<FootnoteViewHolder> {
    public Function0<Unit> onManageClick;

    /** The int argument is ignored, as in the other rows of this list. */
    public ManageSubscriptionItem(int i) {
        super();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_in_app_purchase_manage;
    }

    @Override
    public FootnoteViewHolder createViewHolder(View view) {
        return new FootnoteViewHolder(view);
    }

    @Override
    public void bind(FootnoteViewHolder holder) {
        holder.itemView.setOnClickListener(new ViewClickRouter(this, 7));
    }
}
