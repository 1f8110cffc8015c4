/*
 * Binds item type 10 of a home feed. createViewHolder inflates the home_feed_list row, and bind
 * sets the row title and fills its horizontal list with child items converted from the container.
 * Each bind uses a new adapter and a new layout manager, with nothing kept between binds.
 */
package app.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.support.Intrinsics;

import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.common.bookshelf.PeekingLinearLayoutManager;
import com.telvazo.android.presentation.home.adapter.adaptermodel.DataModelUtils;

import java.util.List;

public final class HomeFeedListDelegate implements BookshelfItemBinder {
    @Override
    public void bind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils bookshelfUtils) {
        // The casts require the caller to pass a ContainerItem and a HorizontalListViewHolder2;
        // any other types throw ClassCastException.
        ContainerItem containerItem = (ContainerItem) listItem;
        HorizontalListViewHolder2 horizontalListViewHolder2 = (HorizontalListViewHolder2) bindableViewHolder;
        Intrinsics.checkNotNullParameter(horizontalListViewHolder2, "holder");
        Intrinsics.checkNotNullParameter(bookshelfUtils, "utils");
        BookshelfAdapter2 optionAdapter = new BookshelfAdapter2(bookshelfUtils);
        List<ListItem> from = new DataModelUtils().from(containerItem.container);
        Context context = horizontalListViewHolder2.horizontalList.getContext();
        horizontalListViewHolder2.title.setText(containerItem.getTitle());
        // Renderer factories come from the same converted list that is then set as the items, so
        // both describe the same children.
        optionAdapter.registerFactories(ListUtils.createRenderers(from));
        optionAdapter.setItems(from);
        PeekingLinearLayoutManager peekingLinearLayoutManager = new PeekingLinearLayoutManager(context, 0.445f, 6);
        horizontalListViewHolder2.horizontalList.setLayoutManager(peekingLinearLayoutManager);
        horizontalListViewHolder2.horizontalList.setAdapter(optionAdapter);
        optionAdapter.notifyDataSetChanged();
    }

    @Override
    public BindableViewHolder createViewHolder(ViewGroup viewGroup) {
        View inflateView = CommonUtils.inflateView(viewGroup, "parent", R.layout.home_feed_list, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflateView, "itemView");
        return new HorizontalListViewHolder2(inflateView);
    }

    @Override
    public int getType() {
        return 10;
    }

    @Override
    public void rebind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils bookshelfUtils) {
        // rebind does not run this class's bind; it delegates to the shared default in
        // BookshelfItemBinderDefaults.
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind((ContainerItem) listItem, bindableViewHolder, bookshelfUtils);
    }
}
