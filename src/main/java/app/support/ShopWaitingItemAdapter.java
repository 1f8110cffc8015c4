/*
 * Binds live-shop merchandise items to the waiting-item layout. Each FullStreamData.Merchandise is
 * mapped to a display model, and its click area gets a listener that carries this adapter and the
 * item.
 */
package app.support;

import androidx.databinding.ViewDataBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.telvazo.live.legacy.data.model.api.FullStreamData;

public final class ShopWaitingItemAdapter extends ItemBindingAdapter {

    public final int layoutId = com.telvazo.live.legacy.R.layout.item_live_shop_waiting;

    @Override
    public final int getLayoutId() {
        return layoutId;
    }

    /**
     * Stays null until the owner sets it; bind does not check it.
     */
    public Function1<? super FullStreamData.Merchandise, Unit> onItemClick = null;

    @Override
    public final void bind(ViewDataBinding binding, Object data, int position) {
        // binding must be an ItemLiveShopBinding and data a Merchandise, or these casts throw
        // ClassCastException.
        ItemLiveShopBinding b = (ItemLiveShopBinding) binding;
        FullStreamData.Merchandise item = (FullStreamData.Merchandise) data;
        Intrinsics.checkNotNullParameter(b, "binding");
        Intrinsics.checkNotNullParameter(item, "item");
        b.setModel(LiveMessageMapper.fromFullStreamMerchandise(item));
        // A new listener is made on every bind, so a recycled view always refers to the item it
        // now shows.
        b.component.clickable.setOnClickListener(new OnClickDispatcher(4, this, item));
    }
}
