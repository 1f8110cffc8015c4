/*
 * Binds container items of view type 12 in a bookshelf list. Each row shows an optional title
 * above a nested vertical list built from the container's items. createViewHolder inflates the row
 * once and sets its left padding. bind fills the row on every use and rebuilds the inner adapter
 * and divider, so a recycled holder shows the new container. rebind forwards to the shared default
 * binding.
 */
package app.support;

import android.view.View;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.GoPlay;
import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.models.main.container.Container;
import com.telvazo.android.presentation.home.adapter.adaptermodel.DataModelUtils;

import java.util.List;

public final class HotlinkDelegate implements BookshelfItemBinder {
    @Override
    public BindableViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        ContainerViewHolder hotlinkViewHolder = new ContainerViewHolder(HotlinkBinding.bind(from.inflate(R.layout.layout_hotlink_list, parent, false)));
        // The padding comes from the application instance's resources rather than the parent's,
        // and only the left side is set.
        int dimensionPixelSize = GoPlay.Companion.getAppInstance().getResources().getDimensionPixelSize(R.dimen.auth_dimen_8dp);
        hotlinkViewHolder.getBinding().getRoot().setPadding(dimensionPixelSize, 0, 0, 0);
        return hotlinkViewHolder;
    }

    @Override
    public int getType() {
        return 12;
    }

    @Override
    public void rebind(final ListItem item, final BindableViewHolder holder, final BookshelfUtils bookshelfUtils) {
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind((ContainerItem) item, holder, bookshelfUtils);
    }

    @Override
    public void bind(ListItem listItem, BindableViewHolder holder, BookshelfUtils itemHelper) {
        ContainerItem item = (ContainerItem) listItem;
        ContainerViewHolder viewHolder = (ContainerViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(itemHelper, "utils");
        // A container at order 0 hides the title. Any other order shows it.
        if (item.container.getOrder() == 0) {
            viewHolder.getBinding().title.setVisibility(View.GONE);
        } else {
            viewHolder.getBinding().title.setVisibility(View.VISIBLE);
            viewHolder.getBinding().title.setText(item.getTitle());
        }
        RecyclerView recyclerView = viewHolder.getBinding().recycler;
        // A fresh adapter is created on each bind, so no inner list state carries over between
        // containers bound to the same holder.
        BookshelfAdapter2 bookshelfAdapter = new BookshelfAdapter2(itemHelper);
        DataModelUtils dataModelUtils = new DataModelUtils();
        Container container = item.container;
        List<ListItem> from = dataModelUtils.from(container);
        // Renderers are created from the same item list and registered before setItems is called.
        bookshelfAdapter.registerFactories(ListUtils.createRenderers(from));
        bookshelfAdapter.setItems(from);
        // 1 is LinearLayoutManager.VERTICAL, and false keeps normal item order. This matches the
        // divider orientation of 1 below.
        recyclerView.setLayoutManager(new LinearLayoutManager(viewHolder.getBinding().getRoot().getContext(), 1, false));
        androidx.recyclerview.widget.DividerItemDecoration divider = new androidx.recyclerview.widget.DividerItemDecoration(recyclerView.getContext(), 1);
        Resources resources = recyclerView.getResources();
        Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.divider, null);
        // When the divider resource is missing, the decoration keeps its own default drawable.
        if (drawable != null) {
            divider.setDrawable(drawable);
        }
        // Removes dividers left by an earlier bind. Walking from the last index down keeps the
        // remaining indexes valid after each removal. Without this step, a recycled holder would
        // gain one more divider on every bind.
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            if (recyclerView.getItemDecorationAt(i) instanceof androidx.recyclerview.widget.DividerItemDecoration) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(bookshelfAdapter);
    }
}
