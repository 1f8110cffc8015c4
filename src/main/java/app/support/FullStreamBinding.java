package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.live.legacy.data.model.api.FullStreamData;

/**
 * Subclasses supply bindFullStreamData. The 0 passed to super is the count of observable local
 * fields, so no field here triggers automatic rebinding.
 */
public abstract class FullStreamBinding extends ViewDataBinding {
   public FullStreamData fullStreamData;
   public final RecyclerView recyclerView;
   public final TextView subtitleView;
   public final TextView titleView;

   public FullStreamBinding(Object bindingComponent, View root, RecyclerView recyclerView, TextView titleView, TextView subtitleView) {
      super(bindingComponent, root, 0);
      this.recyclerView = recyclerView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   public abstract void bindFullStreamData(FullStreamData data);
}
