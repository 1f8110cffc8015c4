/*
 * Feeds a RecyclerView from the list held by an AsyncListDiffer. Each row is a StableItemModel
 * that supplies its layout id, creates its holder and binds it. The layout id doubles as the view
 * type, so onCreateViewHolder finds a row with that layout and lets it build the holder.
 */
package app.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The purchase list: each row (StableItemModel) names its layout, makes its holder and binds it;
 * submitted lists are diffed by StableItemDiffCallback.
 */
public final class PurchaseAdapter<VH extends FootnoteViewHolder> extends RecyclerView.Adapter<FootnoteViewHolder> {
    public final Context context;
    /**
     * Passing this adapter to the differ lets it post insert, remove, move and change events here
     * after each diff.
     */
    public final AsyncListDiffer<StableItemModel<?>> differ = new AsyncListDiffer<StableItemModel<?>>(this, new StableItemDiffCallback());

    public PurchaseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return differ.getCurrentList().get(position).getLayoutId();
    }

    @Override
    public FootnoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Takes the first row with a matching layout, so every row sharing a layout must accept
        // the holder that row creates. If no current row has the layout, it throws.
        for (StableItemModel<?> item : differ.getCurrentList()) {
            if (item.getLayoutId() == viewType) {
                return item.createViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false));
            }
        }
        throw new IllegalStateException("No row with layout " + viewType);
    }

    @Override
    public void onBindViewHolder(FootnoteViewHolder holder, int position) {
        differ.getCurrentList().get(position).bind(holder);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }
}
