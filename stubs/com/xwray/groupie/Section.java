// Stand-in for groupie's Section (not served): an ordered list of groups with an optional header and a placeholder shown while the list is empty.
package com.xwray.groupie;

import app.support.DataChangeListener;
import app.support.GroupItem;
import app.support.ItemListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Section implements ItemListAdapter, DataChangeListener {
    private final List<ItemListAdapter> children = new ArrayList<>();
    private ItemListAdapter header;
    private ItemListAdapter footer;
    private ItemListAdapter placeholder;
    private DataChangeListener observer;

    public void add(ItemListAdapter group) {
        group.registerObserver(this);
        children.add(group);
        changed();
    }

    public void setHeader(ItemListAdapter group) {
        if (header != null) {
            header.unregisterObserver(this);
        }
        header = group;
        group.registerObserver(this);
        changed();
    }

    public void removeHeader() {
        if (header != null) {
            header.unregisterObserver(this);
            header = null;
            changed();
        }
    }

    public void setFooter(ItemListAdapter group) {
        if (footer != null) {
            footer.unregisterObserver(this);
        }
        footer = group;
        group.registerObserver(this);
        changed();
    }

    public void removeFooter() {
        if (footer != null) {
            footer.unregisterObserver(this);
            footer = null;
            changed();
        }
    }

    public void setPlaceholder(ItemListAdapter group) {
        if (placeholder != null) {
            placeholder.unregisterObserver(this);
        }
        placeholder = group;
        group.registerObserver(this);
        changed();
    }

    /** Hides the placeholder and drops it. */
    public void removePlaceholder() {
        if (placeholder != null) {
            placeholder.unregisterObserver(this);
            placeholder = null;
            changed();
        }
    }

    public void clear() {
        for (ItemListAdapter child : children) {
            child.unregisterObserver(this);
        }
        children.clear();
        changed();
    }

    /** Replaces the children with the given groups. */
    public void submitList(Collection<? extends ItemListAdapter> groups) {
        for (ItemListAdapter child : children) {
            child.unregisterObserver(this);
        }
        children.clear();
        for (ItemListAdapter group : groups) {
            group.registerObserver(this);
            children.add(group);
        }
        changed();
    }

    /** groupie's name for replacing the children. */
    public void update(Collection<? extends ItemListAdapter> groups) {
        // Unlike groupie, where update diffs the old and new groups with DiffUtil and sends only
        // the changes, this replaces all children and invalidates the whole section.
        submitList(groups);
    }

    /** The groups shown now: the header, then the children, or the placeholder while they are empty, then the footer. */
    private List<ItemListAdapter> visibleGroups() {
        List<ItemListAdapter> groups = new ArrayList<>();
        if (header != null) {
            groups.add(header);
        }
        int childCount = 0;
        for (ItemListAdapter child : children) {
            childCount += child.size();
        }
        if (childCount == 0 && placeholder != null) {
            groups.add(placeholder);
        } else {
            groups.addAll(children);
        }
        if (footer != null) {
            groups.add(footer);
        }
        return groups;
    }

    @Override
    public int size() {
        int size = 0;
        for (ItemListAdapter group : visibleGroups()) {
            size += group.size();
        }
        return size;
    }

    @Override
    public GroupItem getItem(int position) {
        int offset = 0;
        for (ItemListAdapter group : visibleGroups()) {
            if (position < offset + group.size()) {
                return group.getItem(position - offset);
            }
            offset += group.size();
        }
        throw new IndexOutOfBoundsException("Wanted item at " + position + " but there are only " + offset + " items");
    }

    @Override
    public int indexOf(GroupItem item) {
        int offset = 0;
        for (ItemListAdapter group : visibleGroups()) {
            int index = group.indexOf(item);
            if (index >= 0) {
                return offset + index;
            }
            offset += group.size();
        }
        return -1;
    }

    @Override
    public void registerObserver(DataChangeListener listener) {
        // Only one listener is kept, and a second registration replaces the first, unlike groupie,
        // where a group keeps a list of observers.
        observer = listener;
    }

    @Override
    public void unregisterObserver(DataChangeListener listener) {
        if (observer == listener) {
            observer = null;
        }
    }

    private int offsetOf(ItemListAdapter group) {
        int offset = 0;
        for (ItemListAdapter visible : visibleGroups()) {
            if (visible == group) {
                return offset;
            }
            offset += visible.size();
        }
        return -1;
    }

    /**
     * Every add, removal, header, footer or placeholder change reaches the listener as one
     * whole-set invalidation, unlike groupie's Section, which sends ranged inserts and removals at
     * the shifted positions.
     */
    private void changed() {
        if (observer != null) {
            observer.onDataSetInvalidated();
        }
    }

    @Override
    public void onDataSetInvalidated() {
        changed();
    }

    @Override
    public void onItemChangedWithPayload(ItemListAdapter group, int position, Object payload) {
        int offset = offsetOf(group);
        if (observer != null && offset >= 0) {
            observer.onItemChangedWithPayload(this, offset + position, payload);
        }
    }

    @Override
    public void onItemRangeChangedWithPayload(ItemListAdapter group, int positionStart, int itemCount, Object payload) {
        int offset = offsetOf(group);
        if (observer != null && offset >= 0) {
            observer.onItemRangeChangedWithPayload(this, offset + positionStart, itemCount, payload);
        }
    }

    // Insertions, removals and moves can switch the placeholder on or off, so the whole section is re-read.
    @Override
    public void onItemInserted(ItemListAdapter group, int position) {
        changed();
    }

    @Override
    public void onItemRangeInserted(ItemListAdapter group, int positionStart, int itemCount) {
        changed();
    }

    @Override
    public void onItemRangeRemoved(ItemListAdapter group, int positionStart, int itemCount) {
        changed();
    }

    @Override
    public void onItemRangeMoved(ItemListAdapter group, int fromPosition, int toPosition) {
        changed();
    }
}
