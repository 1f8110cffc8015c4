/*
 * DiffUtil callback comparing two CopyOnWriteArrayList snapshots of ListItem. Two items are the
 * same entry when their getId values are equal. Their contents match when compareTo returns 0.
 * DiffUtil reads the sizes first and then calls the two comparisons with indexes into the old and
 * new lists.
 */
package app.support;

import androidx.recyclerview.widget.DiffUtil;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListItemDiffCallback extends DiffUtil.Callback {
    public final CopyOnWriteArrayList<ListItem> oldItems;
    public final CopyOnWriteArrayList<ListItem> newItems;

    public ListItemDiffCallback(CopyOnWriteArrayList<ListItem> oldItems, CopyOnWriteArrayList<ListItem> newItems) {
        super();
        // Only the new list is checked here. The old list is used as given.
        Intrinsics.checkNotNullParameter(newItems, "newItemsList");
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final boolean areItemsTheSame(int old, int aNew) {
        // Identity depends only on getId, so an item whose fields changed but kept its id is still
        // the same entry.
        return Intrinsics.areEqual(this.oldItems.get(old).getId(), this.newItems.get(aNew).getId());
    }

    @Override
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldItems.size();
    }

    @Override
    public final boolean areContentsTheSame(int old, int aNew) {
        // ListItem is used as a Comparable. A compareTo result of 0 tells DiffUtil the row needs
        // no rebind.
        Comparable oldItem = this.oldItems.get(old);
        Object obj = this.newItems.get(aNew);
        Intrinsics.checkNotNullExpressionValue(obj, "newItemsList[newItemPosition]");
        return oldItem.compareTo(obj) == 0;
    }
}
