/*
 * Binds home-feed rows of type 4, each a horizontally paging list. The outer holder shows a header
 * title or hides it, and gets a newly built BookshelfAdapter2 over the items DataModelUtils
 * derives from the row's container. Each bind resets the list's scroll and fling listeners,
 * attaches a PagerSnapHelper, installs a horizontal PortraitBigLinearLayoutManager, and applies
 * its zoom effect once a layout exists.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;

import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.common.bookshelf.PortraitBigLinearLayoutManager;
import com.telvazo.android.presentation.home.adapter.adaptermodel.DataModelUtils;

import java.util.List;

public final class HomeFeedPortraitBigDelegate implements BookshelfItemBinder {
    @Override // app.support.BookshelfItemBinder
    public final BindableViewHolder createViewHolder(ViewGroup viewGroup) {
        View view = CommonUtils.inflateView(viewGroup, "parent", R.layout.home_feed_list_portrait_big, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new ListHeaderViewHolder(view);
    }

    @Override // app.support.BookshelfItemBinder
    public final void rebind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils bookshelfUtils) {
        // Passes the item to BookshelfItemBinderDefaults.bind, not to this class's bind below.
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind((ContainerItem) listItem, bindableViewHolder, bookshelfUtils);
    }

    @Override // app.support.BookshelfItemBinder
    public final int getType() {
        return 4;
    }

    @Override // app.support.BookshelfItemBinder
    public final void bind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils bookshelfUtils) {
        ContainerItem containerItem = (ContainerItem) listItem;
        ListHeaderViewHolder listHeaderViewHolder = (ListHeaderViewHolder) bindableViewHolder;
        Intrinsics.checkNotNullParameter(listHeaderViewHolder, "holder");
        Intrinsics.checkNotNullParameter(bookshelfUtils, "utils");
        // Order 0 hides the title and clears all list padding; any other order shows the container
        // title and adds dimen_14dp of top padding only.
        if (containerItem.container.getOrder() == 0) {
            listHeaderViewHolder.titleView.setVisibility(View.GONE);
            listHeaderViewHolder.horizontalList.setPadding(0, 0, 0, 0);
        } else {
            listHeaderViewHolder.titleView.setVisibility(View.VISIBLE);
            listHeaderViewHolder.titleView.setText(containerItem.getTitle());
            listHeaderViewHolder.horizontalList.setPadding(0, listHeaderViewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_14dp), 0, 0);
        }
        // The adapter and its item list are rebuilt on every bind, so nothing carries over from
        // what the recycled holder showed before. Renderer factories are registered from the items
        // before the items are set.
        BookshelfAdapter2 adapter = new BookshelfAdapter2(bookshelfUtils);
        List<ListItem> items = new DataModelUtils().from(containerItem.container);
        adapter.registerFactories(ListUtils.createRenderers(items));
        adapter.setItems(items);
        listHeaderViewHolder.horizontalList.setAdapter(adapter);
        // The holder is recycled, so listeners from an earlier bind are removed first.
        // PagerSnapHelper.attachToRecyclerView throws IllegalStateException if an OnFlingListener
        // is already set, and the null reset prevents that.
        listHeaderViewHolder.horizontalList.clearOnScrollListeners();
        listHeaderViewHolder.horizontalList.setOnFlingListener(null);
        new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(listHeaderViewHolder.horizontalList);
        PortraitBigLinearLayoutManager portraitBigLinearLayoutManager = new PortraitBigLinearLayoutManager(listHeaderViewHolder.horizontalList.getContext(), 0, false);
        listHeaderViewHolder.horizontalList.setLayoutManager(portraitBigLinearLayoutManager);
        adapter.notifyDataSetChanged();
        // If the list has not been laid out or a layout is pending, the zoom waits for the next
        // layout change; otherwise it is applied at once.
        if (!androidx.core.view.ViewCompat.isLaidOut(listHeaderViewHolder.horizontalList) || listHeaderViewHolder.horizontalList.isLayoutRequested()) {
            listHeaderViewHolder.horizontalList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The listener removes itself first, so the zoom runs only once per bind.
                    view.removeOnLayoutChangeListener(this);
                    portraitBigLinearLayoutManager.applyZoomEffect();
                }
            });
        } else {
            portraitBigLinearLayoutManager.applyZoomEffect();
        }
    }
}
