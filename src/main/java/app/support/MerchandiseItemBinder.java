/*
 * Binds merchandise entries into shop popup rows. Each row gets the item mapped through
 * LiveMessageMapper and a click dispatcher holding this binder and the item. The row's divider is
 * hidden on the last position.
 */
package app.support;

import kotlin.jvm.functions.Function1;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telvazo.live.legacy.data.model.api.FullStreamData;

public final class MerchandiseItemBinder extends ItemBindingAdapter {
    public final int layoutId = com.telvazo.live.legacy.R.layout.item_live_stream_shop_popup;
    public Function1<? super FullStreamData.Merchandise, UnitValue> onMerchandiseClick = null;

    @Override
    public final void bind(ViewDataBinding viewDataBinding, Object model, int position) {
        // The model must be a Merchandise; anything else throws ClassCastException here.
        FullStreamData.Merchandise merchandise = (FullStreamData.Merchandise) model;
        ItemBinding2 binding = (ItemBinding2) viewDataBinding;
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(merchandise, "item");
        binding.bindItem(LiveMessageMapper.fromFullStreamMerchandise(merchandise));
        binding.itemContainer.getRoot().setOnClickListener(new ClickDispatcher6(5, this, merchandise));
        // The binding's itemRoot is the row's div_view, the divider.
        View divView = binding.itemRoot;
        Intrinsics.checkNotNullExpressionValue(divView, "binding.divView");
        // The divider is hidden after the last item
        divView.setVisibility(position >= getItemCount() - 1 ? 8 : 0);
    }

    @Override
    public final int getLayoutId() {
        return this.layoutId;
    }
}
