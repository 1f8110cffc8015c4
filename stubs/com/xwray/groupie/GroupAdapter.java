// Stand-in for groupie's GroupAdapter (not served): a RecyclerView adapter over a list of groups; each row is inflated from and bound by its item.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.DataChangeListener;
import app.support.GroupItem;
import app.support.ItemListAdapter;
import app.support.OnItemLongClickListener;
import app.support.ListItemViewHolder;
import app.support.ViewClickListener2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class GroupAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements DataChangeListener {
    private final List<ItemListAdapter> groups = new ArrayList<>();
    private final Map<RecyclerView.ViewHolder, GroupItem> boundItems = new IdentityHashMap<>();
    private GroupItem lastItemForViewType;
    private int spanCount = 1;
    private ViewClickListener2 onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            // A position out of range throws here, unlike groupie, whose lookup catches the
            // IndexOutOfBoundsException and gives the whole span count.
            return getItem(position).getSpanSize(spanCount);
        }
    };

    public void add(ItemListAdapter group) {
        int start = getItemCount();
        group.registerObserver(this);
        groups.add(group);
        notifyItemRangeInserted(start, group.size());
    }

    public void clear() {
        for (ItemListAdapter group : groups) {
            group.unregisterObserver(this);
        }
        groups.clear();
        notifyDataSetChanged();
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /** Gives a grid each item's share of the adapter's span count. */
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    public void setOnItemClickListener(ViewClickListener2 onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public GroupItem getItem(int position) {
        int offset = 0;
        for (ItemListAdapter group : groups) {
            if (position < offset + group.size()) {
                return group.getItem(position - offset);
            }
            offset += group.size();
        }
        throw new IndexOutOfBoundsException("Requested position " + position + " in group adapter but there are only " + offset + " items");
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (ItemListAdapter group : groups) {
            count += group.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        lastItemForViewType = getItem(position);
        return lastItemForViewType.getLayout();
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    private GroupItem itemForViewType(int viewType) {
        if (lastItemForViewType != null && lastItemForViewType.getLayout() == viewType) {
            return lastItemForViewType;
        }
        for (int position = 0; position < getItemCount(); position++) {
            GroupItem item = getItem(position);
            if (item.getLayout() == viewType) {
                return item;
            }
        }
        throw new IllegalStateException("Could not find model for view type: " + viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        GroupItem item = itemForViewType(viewType);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(item.getLayout(), parent, false);
        return (VH) item.createViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        GroupItem item = getItem(position);
        boundItems.put(holder, item);
        ListItemViewHolder itemHolder = (ListItemViewHolder) holder;
        itemHolder.bind(item, onItemClickListener, onItemLongClickListener);
        item.bind(itemHolder, position, payloads);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(VH holder) {
        GroupItem item = boundItems.remove(holder);
        if (item != null) {
            item.unbind((ListItemViewHolder) holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(VH holder) {
        GroupItem item = boundItems.get(holder);
        if (item != null) {
            item.onViewAttached((ListItemViewHolder) holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(VH holder) {
        GroupItem item = boundItems.get(holder);
        if (item != null) {
            item.onViewDetached((ListItemViewHolder) holder);
        }
    }

    private int offsetOf(ItemListAdapter group) {
        int offset = 0;
        for (ItemListAdapter candidate : groups) {
            if (candidate == group) {
                return offset;
            }
            offset += candidate.size();
        }
        return -1;
    }

    @Override
    public void onDataSetInvalidated() {
        notifyDataSetChanged();
    }

    @Override
    public void onItemChangedWithPayload(ItemListAdapter group, int position, Object payload) {
        notifyItemChanged(offsetOf(group) + position, payload);
    }

    @Override
    public void onItemRangeChangedWithPayload(ItemListAdapter group, int positionStart, int itemCount, Object payload) {
        notifyItemRangeChanged(offsetOf(group) + positionStart, itemCount, payload);
    }

    @Override
    public void onItemInserted(ItemListAdapter group, int position) {
        notifyItemInserted(offsetOf(group) + position);
    }

    @Override
    public void onItemRangeInserted(ItemListAdapter group, int positionStart, int itemCount) {
        notifyItemRangeInserted(offsetOf(group) + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(ItemListAdapter group, int positionStart, int itemCount) {
        notifyItemRangeRemoved(offsetOf(group) + positionStart, itemCount);
    }

    @Override
    public void onItemRangeMoved(ItemListAdapter group, int fromPosition, int toPosition) {
        int offset = offsetOf(group);
        notifyItemMoved(offset + fromPosition, offset + toPosition);
    }
}
