// groupie's Item (not served) under the name the tree gives it: one row of a list, and a group of size 1.
package app.support;

import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public abstract class GroupItem<VH extends ListItemViewHolder> implements ItemListAdapter {
    private static final AtomicLong ID_COUNTER = new AtomicLong(0);

    /** Values stored on the item by its owners. */
    public final Map<String, Object> extras = new HashMap<>();
    /** The group that holds this item and hears its changes. */
    public DataChangeListener parentObserver;
    private final long id;

    public GroupItem() {
        this(ID_COUNTER.decrementAndGet());
    }

    public GroupItem(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    /** The layout inflated for this item; also its view type. */
    public abstract int getLayout();

    public abstract VH createViewHolder(View itemView);

    public abstract void bind(VH viewHolder, int position, List<Object> payloads);

    public void unbind(VH viewHolder) {
        viewHolder.unbind();
    }

    /** The columns this item takes of a grid of spanCount columns: all of them unless an item says otherwise. */
    public int getSpanSize(int spanCount) {
        return spanCount;
    }

    public void onViewAttached(VH viewHolder) {
    }

    public void onViewDetached(VH viewHolder) {
    }

    @Override
    public GroupItem getItem(int position) {
        if (position != 0) {
            throw new IndexOutOfBoundsException("Wanted item at position " + position + " but an Item is a Group of size 1");
        }
        return this;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public int indexOf(GroupItem item) {
        return this == item ? 0 : -1;
    }

    @Override
    public void registerObserver(DataChangeListener listener) {
        parentObserver = listener;
    }

    @Override
    public void unregisterObserver(DataChangeListener listener) {
        parentObserver = null;
    }

    public void notifyChanged() {
        notifyChanged(null);
    }

    /** Rebinds this row with the given payload. */
    public void notifyChanged(Object payload) {
        if (parentObserver != null) {
            parentObserver.onItemChangedWithPayload(this, 0, payload);
        }
    }
}
