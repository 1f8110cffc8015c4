/*
 * Binds a home-feed container item as a horizontally paged, looping carousel with a dot indicator.
 * createViewHolder inflates the carousel row. Each call to bind builds a fresh BookshelfAdapter2
 * from the container's data models and sets up the snap helper, layout manager and indicator on
 * the row's list. getType returns view type 2.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.common.bookshelf.LoopingHorizontalLayoutManager;
import com.telvazo.android.presentation.home.adapter.adaptermodel.DataModelUtils;

import java.util.List;

public final class CarouselFeedDelegate implements BookshelfItemBinder {
    @Override
    public final void bind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils bookshelfUtils) {
        ContainerItem item = (ContainerItem) listItem;
        HorizontalListViewHolder holder = (HorizontalListViewHolder) bindableViewHolder;
        // A container with order 0 shows no title and no top padding. Any other order shows the
        // title with a 14dp gap above the list.
        if (item.container.getOrder() == 0) {
            holder.titleView.setVisibility(View.GONE);
            holder.horizontalList.setPadding(0, 0, 0, 0);
        } else {
            holder.titleView.setText(item.getTitle());
            holder.titleView.setVisibility(View.VISIBLE);
            holder.horizontalList.setPadding(0, holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_14dp), 0, 0);
        }
        BookshelfAdapter2 adapter = new BookshelfAdapter2(bookshelfUtils);
        List<ListItem> from = new DataModelUtils().from(item.container);
        adapter.registerFactories(ListUtils.createRenderers(from));
        adapter.setItems(from);
        // A recycled list may still hold the fling listener from an earlier PagerSnapHelper, and
        // attaching a new one throws IllegalStateException while a listener is set.
        holder.horizontalList.setOnFlingListener(null);
        // This has to come before setAdapter below, because RecyclerView.Adapter rejects a
        // stable-id change once observers are registered.
        adapter.setHasStableIds(true);
        // Takes the pool from bookshelfUtils, so every carousel row draws its item views from the
        // same pool.
        holder.horizontalList.setRecycledViewPool(bookshelfUtils.recycledViewPool);
        new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(holder.horizontalList);
        holder.horizontalList.setAdapter(adapter);
        holder.horizontalList.setLayoutManager(new LoopingHorizontalLayoutManager(1.0f));
        holder.horizontalList.postInvalidate();
        // Walks the decorations backward, so a removal does not shift the indices still to be
        // checked. On a recycled holder this drops the old indicator before a new one is added.
        for (int i = holder.horizontalList.getItemDecorationCount() - 1; i >= 0; i--) {
            if (holder.horizontalList.getItemDecorationAt(i) instanceof CircleIndicatorDecoration) {
                holder.horizontalList.removeItemDecorationAt(i);
            }
        }
        holder.horizontalList.addItemDecoration(new CircleIndicatorDecoration(bookshelfUtils.cacheHelper, Boolean.TRUE, 32));
    }

    @Override
    public final int getType() {
        return 2;
    }

    @Override
    public final BindableViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_carousel, parent, false);
        return new HorizontalListViewHolder(view);
    }

    @Override
    public final void rebind(ListItem item, BindableViewHolder holder, BookshelfUtils bookshelfUtils) {
        ContainerItem it = (ContainerItem) item;
    }
}
