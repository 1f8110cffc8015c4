package app.support;

import android.view.View;

import com.telvazo.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The purchase list's close row: a tap on it runs callback (the purchase screen finishes its
 * activity).
 */
public final class PurchaseCloseItem extends StableItemModel<FootnoteViewHolder> {
    public Function0<Unit> callback;

    /** The int argument is ignored, as in the other rows of this list. */
    public PurchaseCloseItem(int i) {
        super();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_in_app_purchase_close;
    }

    @Override
    public FootnoteViewHolder createViewHolder(View view) {
        return new FootnoteViewHolder(view);
    }

    @Override
    public void bind(FootnoteViewHolder holder) {
        holder.itemView.setOnClickListener(new ClickHandler3(this, 2));
    }
}
