/*
 * Binds one container row of the home feed. The container's title goes into the header, and the
 * container's items, turned into list items, fill a horizontal list. Each bind builds a new
 * adapter and registers renderers for the item types. It also gives the nested list the recycled
 * view pool held by bookshelfUtils and a peeking layout manager with prefetch. createViewHolder
 * inflates the row layout this holder reads.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.common.bookshelf.PeekingLinearLayoutManager;
import com.telvazo.android.presentation.home.adapter.adaptermodel.DataModelUtils;

import java.util.List;

public final class HomeFeedDelegate2 implements BookshelfItemBinder {
    @Override
    public final void bind(ListItem model, BindableViewHolder viewHolder, BookshelfUtils bookshelfUtils) {
        ContainerItem containerItem = (ContainerItem) model;
        ListHeaderViewHolder homeFeedViewHolder = (ListHeaderViewHolder) viewHolder;
        LogHub.verbose("bindView" + homeFeedViewHolder.horizontalList.getAdapter());
        homeFeedViewHolder.titleView.setText(containerItem.getTitle());
        BookshelfAdapter2 bookshelfAdapter = new BookshelfAdapter2(bookshelfUtils);
        List<ListItem> fromContainer = new DataModelUtils().from(containerItem.container);
        homeFeedViewHolder.horizontalList.setRecycledViewPool(bookshelfUtils.recycledViewPool);
        // Set before setAdapter, because RecyclerView refuses to change stable ids once the
        // adapter has observers.
        bookshelfAdapter.setHasStableIds(true);
        homeFeedViewHolder.horizontalList.setAdapter(bookshelfAdapter);
        homeFeedViewHolder.horizontalList.setLayoutManager(new PeekingLinearLayoutManager(homeFeedViewHolder.horizontalList.getContext()));
        homeFeedViewHolder.horizontalList.getLayoutManager().setItemPrefetchEnabled(true);
        ((PeekingLinearLayoutManager) homeFeedViewHolder.horizontalList.getLayoutManager()).setInitialPrefetchItemCount(10);
        // Renderers are registered before setItems so that each view type in the list has a
        // factory when its rows are created.
        bookshelfAdapter.registerFactories(ListUtils.createRenderers(fromContainer));
        bookshelfAdapter.setItems(fromContainer);
        bookshelfAdapter.notifyDataSetChanged();
    }

    @Override
    public final BindableViewHolder createViewHolder(ViewGroup parent) {
        LogHub.verbose("createViewHolder");
        return new ListHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_list, parent, false));
    }

    @Override
    public final int getType() {
        return 0;
    }

    @Override
    public final void rebind(ListItem model, BindableViewHolder viewHolder, BookshelfUtils bookshelfUtils) {
        ContainerItem containerItem = (ContainerItem) model;
    }
}
