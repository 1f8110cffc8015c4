/*
 * Renders a bookshelf item of type 3 as a titled three-column grid. createViewHolder inflates the
 * grid layout, and bind sets the title and fills the nested RecyclerView with a new adapter built
 * from the item's container. rebind casts the item but changes nothing.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.presentation.home.adapter.adaptermodel.DataModelUtils;

import java.util.List;

public final class HomeGridDelegate implements BookshelfItemBinder {
    @Override
    public final int getType() {
        return 3;
    }

    @Override
    public final void bind(ListItem item, BindableViewHolder holder, BookshelfUtils context) {
        ContainerItem shelfItem = (ContainerItem) item;
        GridViewHolder vh = (GridViewHolder) holder;

        // A title equal to "SearchResult" hides the heading; the text is also cleared so no title
        // from an earlier bind of a reused holder remains.
        if (shelfItem.getTitle().equals("SearchResult")) {
            vh.title.setText(null);
            vh.title.setVisibility(View.GONE);
        } else {
            vh.title.setText(shelfItem.getTitle());
            vh.title.setVisibility(View.VISIBLE);
        }

        // The layout's RecyclerView must use a GridLayoutManager; any other manager makes this
        // cast throw ClassCastException.
        GridLayoutManager streamItemLayoutManager = (GridLayoutManager) vh.recyclerView.getLayoutManager();

        streamItemLayoutManager.setSpanCount(3);


        // Each bind creates a new adapter, so no items carry over from a previous bind of this
        // holder.
        BookshelfAdapter2 adapter = new BookshelfAdapter2(context);
        List<ListItem> itemsList = new DataModelUtils().from(shelfItem.container);

        vh.recyclerView.setAdapter(adapter);
        // Renderer factories are registered from the same item list before the items are set.
        adapter.registerFactories(ListUtils.createRenderers(itemsList));
        adapter.setItems(itemsList);
        adapter.notifyDataSetChanged();

    }

    @Override
    public final BindableViewHolder createViewHolder(ViewGroup parent) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_grid, parent, false);
        return new GridViewHolder(layout);
    }

    @Override
    public final void rebind(ListItem item, BindableViewHolder holder, BookshelfUtils context) {
        ContainerItem shelfItem = (ContainerItem) item;
    }
}
