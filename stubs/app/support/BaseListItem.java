// Stand-in for groupie's viewbinding BindableItem (not served), under the name the tree gives it: an item whose row is bound through its view binding.
package app.support;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import java.util.List;

public abstract class BaseListItem<T extends ViewBinding> extends GroupItem<ItemViewHolder<T>> {

    public BaseListItem() {
        super();
    }

    public BaseListItem(long id) {
        super(id);
    }

    public abstract void bind(T viewBinding, int position);

    public void bind(T viewBinding, int position, List<Object> payloads) {
        bind(viewBinding, position);
    }

    /** Finds the row's views in the inflated layout. */
    public abstract T initializeViewBinding(View view);

    @Override
    public ItemViewHolder<T> createViewHolder(View itemView) {
        return new ItemViewHolder<>(initializeViewBinding(itemView));
    }

    @Override
    public void bind(ItemViewHolder<T> viewHolder, int position, List<Object> payloads) {
        bind(viewHolder.binding, position, payloads);
    }
}
