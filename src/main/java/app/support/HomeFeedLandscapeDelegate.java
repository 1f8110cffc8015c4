/*
 * Binds a container item into a landscape row made of a title, a description and a nested list
 * built from the container's contents. createViewHolder inflates the row layout. bind fills it
 * with a fresh adapter and layout manager each time. rebind goes through the shared
 * BookshelfItemBinderDefaults.bind instead of this class's bind.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.common.bookshelf.PeekingLinearLayoutManager;
import com.telvazo.android.presentation.home.adapter.adaptermodel.DataModelUtils;

import java.util.List;

import app.support.Intrinsics;

public final class HomeFeedLandscapeDelegate implements BookshelfItemBinder {
  public HomeFeedLandscapeDelegate() {
  }

  @Override
  public int getType() {
    return 11;
  }

  @Override
  public BindableViewHolder createViewHolder(ViewGroup parent) {
    View itemView = CommonUtils.inflateView(parent, "parent", R.layout.home_feed_landscape_scaled_layout, parent, false);
    Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
    return new LandscapeViewHolder(itemView);
  }

  @Override
  public void bind(ListItem item, BindableViewHolder holder, BookshelfUtils utils) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(utils, "utils");
    // Both casts assume this binder only receives a ContainerItem and a LandscapeViewHolder; any
    // other type throws ClassCastException.
    ContainerItem containerItem = (ContainerItem) item;
    LandscapeViewHolder landscapeViewHolder = (LandscapeViewHolder) holder;
    // A new adapter is created on every bind, so nothing carries over from the row's previous
    // content.
    final BookshelfAdapter2 optionAdapter = new BookshelfAdapter2(utils);
    List<ListItem> dataModels = (new DataModelUtils()).from(containerItem.container);
    landscapeViewHolder.titleView.setText(containerItem.getTitle());
    landscapeViewHolder.descriptionView.setText(containerItem.container.getMd().getMetadataDescription());
    // Renderers are derived from the same data models and registered before the items are set.
    optionAdapter.registerFactories(ListUtils.createRenderers(dataModels));
    optionAdapter.setItems(dataModels);
    landscapeViewHolder.recyclerView.setAdapter(optionAdapter);
    RecyclerView recyclerView = landscapeViewHolder.recyclerView;
    // The layout manager is replaced after the adapter is attached, and notifyDataSetChanged then
    // redraws the whole nested list.
    recyclerView.setLayoutManager(new PeekingLinearLayoutManager(recyclerView.getContext(), 0.445F, 6));
    optionAdapter.notifyDataSetChanged();
  }

  @Override
  public void rebind(ListItem item, BindableViewHolder holder, BookshelfUtils utils) {
    BookshelfItemBinder.BookshelfItemBinderDefaults.bind((ContainerItem) item, holder, utils);
  }
}
