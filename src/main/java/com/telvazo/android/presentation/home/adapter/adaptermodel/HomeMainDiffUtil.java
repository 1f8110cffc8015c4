/*
 * Gives DiffUtil a way to compare an old and a new list of list items, so a RecyclerView adapter
 * can apply minimal updates. Two items are the same when their ids match. They have the same
 * contents when equals holds. A null list counts as size zero. Each comparison that reaches a
 * result is logged to LogHub with both sides.
 */
package com.telvazo.android.presentation.home.adapter.adaptermodel;

import app.support.ListItem;
import app.support.LogHub;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public final class HomeMainDiffUtil extends DiffUtil.Callback {
    private final List<ListItem> newList;
    private final List<ListItem> oldList;

    /**
     * The first argument is the old list and the second the new one. Both are kept as given, cast
     * to List<ListItem>.
     */
    public HomeMainDiffUtil(List<? extends ListItem> list, List<? extends ListItem> list2) {
        this.oldList = (List<ListItem>) list;
        this.newList = (List<ListItem>) list2;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        List<ListItem> list = this.oldList;
        boolean same = false;
        // Returns false when the old list or the old item is null. With a null new list, the old
        // item is compared with null.
        if (list != null) {
            ListItem listItem = list.get(oldItemPosition);
            if (listItem != null) {
                List<ListItem> list2 = this.newList;
                same = listItem.equals(list2 != null ? list2.get(newItemPosition) : null);
                // The log line reads both lists again after the comparison and prints "
                // areContentsTheSame returning <result> <old> <new>".
                StringBuilder builder = new StringBuilder().append(" areContentsTheSame returning ").append(same)
                        .append(' ');
                List<ListItem> list3 = this.oldList;
                builder.append(list3 != null ? list3.get(oldItemPosition) : null).append(' ');
                List<ListItem> list4 = this.newList;
                builder.append(list4 != null ? list4.get(newItemPosition) : null);
                LogHub.log(builder.toString());
            }
        }
        return same;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        List<ListItem> list = this.oldList;
        boolean same = false;
        if (list != null) {
            ListItem listItem = list.get(oldItemPosition);
            if (listItem != null) {
                String id = listItem.getId();
                // An old item with a null id never matches any new item, so DiffUtil treats it as
                // removed and reinserted. For example, ids "a" and "a" match, while "a" against a
                // null new item gives false.
                if (id != null) {
                    List<ListItem> list2 = this.newList;
                    ListItem listItem2 = list2 != null ? list2.get(newItemPosition) : null;
                    String newId = listItem2 != null ? listItem2.getId() : null;
                    same = id.equals(newId);
                    StringBuilder builder = new StringBuilder().append(" areItemsTheSame returning ").append(same)
                            .append(' ');
                    List<ListItem> list3 = this.oldList;
                    ListItem listItem3 = list3 != null ? list3.get(oldItemPosition) : null;
                    builder.append(listItem3 != null ? listItem3.getId() : null).append(' ');
                    List<ListItem> list4 = this.newList;
                    ListItem listItem4 = list4 != null ? list4.get(newItemPosition) : null;
                    builder.append(listItem4 != null ? listItem4.getId() : null);
                    LogHub.log(builder.toString());
                }
            }
        }
        return same;
    }

    @Override
    public int getNewListSize() {
        List<ListItem> list = this.newList;
        // A null list reports zero, so DiffUtil never asks for a position in it.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getOldListSize() {
        List<ListItem> list = this.oldList;
        return list == null ? 0 : list.size();
    }
}
