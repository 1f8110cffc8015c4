/*
 * Paging adapter for bookshelf items that hands each view type to a binder. getItemViewType
 * creates a renderer for the item, records it in viewTypeDelegates under its type the first time
 * that type appears, and returns the item's view type. onCreateViewHolder and onBindViewHolder
 * then fetch that binder by view type to create and bind holders, passing bookshelfUtils. So
 * getItemViewType must have run for a type before holders of that type are created or bound.
 */
package app.support;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.common.bookshelf.BookshelfUtils;

public final class BookshelfAdapter extends androidx.paging.PagingDataAdapter {

    public final BookshelfUtils bookshelfUtils;
    /**
     * Maps each view type to the first binder seen for it. getItemViewType fills it lazily and it
     * is never cleared.
     */
    public final SparseArray<BookshelfItemBinder<ListItem, BindableViewHolder>> viewTypeDelegates;

    /**
     * Two items are the same when their ids are equal, and their contents match when compareTo
     * returns 0.
     */
    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback DIFF_CALLBACK = new androidx.recyclerview.widget.DiffUtil.ItemCallback() {
        @Override
        public final boolean areContentsTheSame(Object listItem, Object listItem2) {
            ListItem listItem3 = (ListItem) listItem;
            ListItem listItem4 = (ListItem) listItem2;
            Intrinsics.checkNotNullParameter(listItem3, "oldItem");
            Intrinsics.checkNotNullParameter(listItem4, "newItem");
            return listItem3.compareTo(listItem4) == 0;
        }

        @Override
        public final boolean areItemsTheSame(Object listItem, Object listItem2) {
            ListItem listItem3 = (ListItem) listItem;
            ListItem listItem4 = (ListItem) listItem2;
            Intrinsics.checkNotNullParameter(listItem3, "oldItem");
            Intrinsics.checkNotNullParameter(listItem4, "newItem");
            return Intrinsics.areEqual(listItem3.getId(), listItem4.getId());
        }
    };

    public BookshelfAdapter(BookshelfUtils bookshelfUtils) {
        super(DIFF_CALLBACK);
        this.bookshelfUtils = bookshelfUtils;
        this.viewTypeDelegates = new SparseArray<>();
    }

    @Override
    public final int getItemViewType(int i) {
        // createRenderers runs on a one-item list on every call, even when this type is already
        // registered, and only its first renderer is used.
        BookshelfItemBinder bookshelfItemBinder = (BookshelfItemBinder) kotlin.collections.CollectionsKt.first(ListUtils.createRenderers(java.util.Collections.singletonList(getItem(i))));
        // Register the binder for this view type only once
        if ((viewTypeDelegates.get(bookshelfItemBinder.getType()) != null ? UnitValue.instance : null) == null) {
            this.viewTypeDelegates.put(bookshelfItemBinder.getType(), bookshelfItemBinder);
        }
        ListItem listItem = (ListItem) getItem(i);
        // The registered binder's getType() must equal the item's getViewType(), or the lookups in
        // the methods below miss it. Null items take the default type from super.
        return listItem != null ? listItem.getViewType() : super.getItemViewType(i);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BindableViewHolder bindableViewHolder = (BindableViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(bindableViewHolder, "holder");
        ListItem listItem = (ListItem) getItem(i);
        // Null items are not bound. For other items, unitValue stays null when no binder is
        // registered for the view type, and it is then passed to checkNotNull.
        if (listItem != null) {
            BookshelfItemBinder<ListItem, BindableViewHolder> bookshelfItemBinder = viewTypeDelegates.get(listItem.getViewType());
            UnitValue unitValue = null;
            if (bookshelfItemBinder != null) {
                bookshelfItemBinder.bind(listItem, bindableViewHolder, this.bookshelfUtils);
                unitValue = UnitValue.instance;
            }
            Intrinsics.checkNotNull(unitValue);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LogHub.verbose("onCreateViewHolder");
        BookshelfItemBinder<ListItem, BindableViewHolder> bookshelfItemBinder = this.viewTypeDelegates.get(i);
        if (bookshelfItemBinder != null) {
            BindableViewHolder createViewHolder = bookshelfItemBinder.createViewHolder(viewGroup);
            if (createViewHolder != null) {
                return createViewHolder;
            }
        }
        // Reached when no binder is registered for the requested type or the binder returns a null
        // holder.
        throw new RuntimeException(MixedHelpers.concatStringInt("Not supported Item View Type: ", i));
    }
}
