package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.live.legacy.data.model.api.FullStreamData;

/**
 * Subclasses supply bindFullStreamData. The popup_live_shop binding its callers know as
 * PopupLiveShopBinding; the product list is the recycler view. No observable local field triggers
 * automatic rebinding.
 */
public abstract class FullStreamBinding extends PopupLiveShopBinding {
   public FullStreamData fullStreamData;
   public final RecyclerView recyclerView;
   public final TextView subtitleView;
   public final TextView titleView;

   public FullStreamBinding(Object bindingComponent, View root, RecyclerView recyclerView, TextView titleView, TextView subtitleView) {
      super(bindingComponent, root, recyclerView);
      this.recyclerView = recyclerView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   public abstract void bindFullStreamData(FullStreamData data);
}
