// Stand-in for groupie's viewbinding GroupieViewHolder (not served), under the name the tree gives it: a row's holder that keeps the row's view binding.
package app.support;

import androidx.viewbinding.ViewBinding;

public class ItemViewHolder<T extends ViewBinding> extends ListItemViewHolder {
    public final T binding;

    public ItemViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
