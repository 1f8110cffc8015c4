/*
 * Binds a home-feed row made of a title and a horizontal RecyclerView whose items come from the
 * row's container. bind builds a fresh adapter each time and resets the RecyclerView's scroll,
 * fling, padding and layout-manager state before attaching it. rebind delegates to the shared
 * default binding, and getType reports view type 7.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.common.bookshelf.LoopingHorizontalLayoutManager;
import com.telvazo.android.presentation.home.adapter.adaptermodel.DataModelUtils;

import java.util.List;

public final class HomeFeedAdapterDelegate implements BookshelfItemBinder {
    @Override
    public final void bind(ListItem listItem, BindableViewHolder holder, BookshelfUtils bookshelf) {
        ContainerItem item = (ContainerItem) listItem;
        ListHeaderViewHolder holder2 = (ListHeaderViewHolder) holder;
        BookshelfAdapter2 adapter = new BookshelfAdapter2(bookshelf);
        // The items are converted once and used both to register renderer factories and as adapter
        // data, so the factories match the items shown.
        List<ListItem> items = new DataModelUtils().from(item.container);
        holder2.titleView.setText(item.getTitle());
        adapter.registerFactories(ListUtils.createRenderers(items));
        adapter.setItems(items);
        // A recycled holder still carries listeners from its previous bind, and
        // attachToRecyclerView throws if an OnFlingListener is already set, so both are cleared
        // before the snap helper attaches.
        holder2.horizontalList.clearOnScrollListeners();
        holder2.horizontalList.setOnFlingListener(null);
        new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(holder2.horizontalList);
        RecyclerView recyclerView = holder2.horizontalList;
        // Sets the start padding to 0 and keeps the current top, end and bottom padding.
        recyclerView.setPaddingRelative(0, recyclerView.getPaddingTop(), holder2.horizontalList.getPaddingEnd(), holder2.horizontalList.getPaddingBottom());
        holder2.horizontalList.setAdapter(adapter);
        holder2.horizontalList.setLayoutManager(new LoopingHorizontalLayoutManager(0));
        adapter.notifyDataSetChanged();
    }

    @Override
    public final BindableViewHolder createViewHolder(ViewGroup parent) {
        View itemView = CommonUtils.inflateView(parent, "parent", R.layout.home_feed_list, parent, false);
        return new ListHeaderViewHolder(itemView);
    }

    @Override
    public final void rebind(ListItem listItem, BindableViewHolder holder, BookshelfUtils bookshelf) {
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind((ContainerItem) listItem, holder, bookshelf);
    }

    @Override
    public final int getType() {
        return 7;
    }
}
