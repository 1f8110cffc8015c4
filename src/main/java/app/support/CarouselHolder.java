package app.support;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyControllerAdapter;
import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.List;

/**
 * Shows a nested feed controller's adapter as an endless carousel: while the adapter holds items
 * the count is Integer.MAX_VALUE, and each position shows item (position % size). The home feed's
 * carousels set it on their list and then start near its middle (CarouselUpdateRunnable,
 * CarouselAutoScroll), so they can scroll far either way.
 */
public final class CarouselHolder extends RecyclerView.Adapter<EpoxyViewHolder> {
    public final EpoxyControllerAdapter adapter;

    public CarouselHolder(EpoxyControllerAdapter adapter) {
        this.adapter = adapter;
        // The nested controller diffs on its own handler; any change it posts redraws the whole
        // endless list, since one item shows at many positions.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /** The items of the nested adapter, each shown once per round: what the indicator dots count. */
    public int getRealItemCount() {
        return adapter.getItemCount();
    }

    private int itemPosition(int position) {
        return position % adapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(itemPosition(position));
    }

    @Override
    public EpoxyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(EpoxyViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, itemPosition(position));
    }

    @Override
    public void onBindViewHolder(EpoxyViewHolder holder, int position, List<Object> payloads) {
        adapter.onBindViewHolder(holder, itemPosition(position), payloads);
    }

    @Override
    public void onViewRecycled(EpoxyViewHolder holder) {
        adapter.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(EpoxyViewHolder holder) {
        return adapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(EpoxyViewHolder holder) {
        adapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(EpoxyViewHolder holder) {
        adapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        adapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        adapter.onDetachedFromRecyclerView(recyclerView);
    }
}
