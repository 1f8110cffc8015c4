/*
 * RecyclerView view pool that keeps one first-in, first-out queue of recycled holders per view
 * type, with no size cap. Every holder put back stays until it is taken or the pool is cleared.
 */
package app.support;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.Queue;

public final class UnboundedRecycledViewPool extends RecyclerView.RecycledViewPool
{
    public final SparseArray<Queue<RecyclerView.ViewHolder>> viewHolderQueues = new SparseArray<>();

    @Override
    public RecyclerView.ViewHolder getRecycledView(int viewType) {
        Queue<RecyclerView.ViewHolder> queue = viewHolderQueues.get(viewType);
        // Returns the oldest holder of that type, or null when none has been recycled or the queue
        // is empty.
        return queue != null ? queue.poll() : null;
    }

    @Override
    public void putRecycledView(RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        int itemViewType = viewHolder.getItemViewType();
        Queue<RecyclerView.ViewHolder> queue = viewHolderQueues.get(itemViewType);
        // The queue for a view type is created when its first holder is recycled.
        if (queue == null) {
            queue = new LinkedList<>();
            viewHolderQueues.put(itemViewType, queue);
        }
        queue.add(viewHolder);
    }

    @Override
    public void clear() {
        // Drops every queue along with the holders in it.
        viewHolderQueues.clear();
    }
}
