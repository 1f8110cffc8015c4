/*
 * Bookshelf binder for view type 107 that shows a container item as a titled horizontal list.
 * createViewHolder inflates home_feed_list into a SectionViewHolder. bind converts the item's
 * container into list items and fills a new adapter with them.
 */
package app.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.common.bookshelf.PeekingLinearLayoutManager;
import com.telvazo.android.presentation.home.adapter.adaptermodel.DataModelUtils;

import java.util.List;

public final class HomeFeedDelegate implements BookshelfItemBinder {
    @Override
    public final void bind(ListItem bookshelfItem, BindableViewHolder bindableViewHolder, BookshelfUtils bookshelfUtils) {
        // Both casts throw ClassCastException for any other item or holder type, and they run
        // before the non-null checks below.
        ContainerItem containerItem = (ContainerItem) bookshelfItem;
        SectionViewHolder sectionViewHolder = (SectionViewHolder) bindableViewHolder;
        Intrinsics.checkNotNullParameter(sectionViewHolder, "holder");
        Intrinsics.checkNotNullParameter(bookshelfUtils, "utils");
        // A new adapter is built on every bind, so nothing is reused from the holder's previous
        // item.
        BookshelfAdapter2 bookshelfAdapter2 = new BookshelfAdapter2(bookshelfUtils);
        List<ListItem> from = new DataModelUtils().from(containerItem.container);
        Context context = sectionViewHolder.horizontalList.getContext();
        sectionViewHolder.title.setText(containerItem.getTitle());
        // The renderers come from the same list that setItems receives next.
        bookshelfAdapter2.registerFactories(ListUtils.createRenderers(from));
        bookshelfAdapter2.setItems(from);
        sectionViewHolder.horizontalList.setLayoutManager(new PeekingLinearLayoutManager(context, 0.445f, 6));
        sectionViewHolder.horizontalList.setAdapter(bookshelfAdapter2);
        bookshelfAdapter2.notifyDataSetChanged();
    }

    @Override
    public final BindableViewHolder createViewHolder(ViewGroup viewGroup) {
        View inflateView = CommonUtils.inflateView(viewGroup, "parent", R.layout.home_feed_list, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflateView, "itemView");
        return new SectionViewHolder(inflateView);
    }

    @Override
    public final int getType() {
        return 107;
    }

    @Override
    public final void rebind(ListItem bookshelfItem, BindableViewHolder bindableViewHolder, BookshelfUtils bookshelfUtils) {
        // Rebinding also casts the item to ContainerItem and hands it to
        // BookshelfItemBinderDefaults.bind.
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind((ContainerItem) bookshelfItem, bindableViewHolder, bookshelfUtils);
    }
}
