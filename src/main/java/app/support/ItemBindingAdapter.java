/*
 * Backs a RecyclerView with a plain list of items whose rows are data-binding layouts. submitList
 * copies the items into the adapter's own list and refreshes every row. onCreateViewHolder
 * inflates the subclass's single layout through DataBindingUtil. onBindViewHolder then passes the
 * holder's binding, the item and its position to the subclass's bind, and flushes the bindings at
 * once.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are data-binding layouts: the subclass names the row layout and binds
 * one item to its binding.
 */
public abstract class ItemBindingAdapter extends RecyclerView.Adapter<ItemBindingAdapter.BindingHolder> {
    /**
     * The adapter's own copy: adding to or removing from the list passed to submitList later does
     * not change the rows.
     */
    private final List<Object> items = new ArrayList<>();

    /**
     * Used for every row, so the adapter has one view type.
     */
    public abstract int getLayoutId();

    public abstract void bind(ViewDataBinding binding, Object data, int position);

    /** Replaces the rows with the given items. */
    public void submitList(List<?> newItems) {
        items.clear();
        // A null list empties the adapter instead of throwing.
        if (newItems != null) {
            items.addAll(newItems);
        }
        // Whole-list refresh with no diffing, so every visible row is bound again.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        return new BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        bind(holder.binding, items.get(position), position);
        // Applies the values bind set right away rather than on the next frame, so a recycled row
        // is not drawn with its old item's data.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
