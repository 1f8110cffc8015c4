/*
 * Binds a home feed row that shows a landscape theme container, for view type 6. createViewHolder
 * inflates the row, and ThemeViewHolder finds its title, description, background image and
 * horizontal list. bind fills in the texts and loads the theme image when a request manager is
 * present. It then builds a fresh BookshelfAdapter2 from the container's items, with renderers
 * from ListUtils, and attaches it with a peeking horizontal layout manager. rebind hands the
 * container to the shared default binder.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.common.bookshelf.PeekingLinearLayoutManager;
import com.telvazo.android.presentation.home.adapter.adaptermodel.DataModelUtils;

import java.util.List;

/**
 * Missing from the tree, written from its caller (ListUtils' "landscape_theme" containers, view type
 * 6) as its siblings HomeFeedLandscapeDelegate and LandscapeThemeEpoxyView do the same row: the
 * container's title, description and theme picture above a horizontal list of its items.
 */
public final class LandscapeThemeFeedDelegate implements BookshelfItemBinder {

  @Override
  public int getType() {
    return 6;
  }

  @Override
  public BindableViewHolder createViewHolder(ViewGroup parent) {
    View itemView = CommonUtils.inflateView(parent, "parent", R.layout.home_feed_landscape_theme_layout, parent, false);
    return new ThemeViewHolder(itemView);
  }

  @Override
  public void bind(ListItem item, BindableViewHolder holder, BookshelfUtils utils) {
    // Both casts throw ClassCastException if this binder is handed any other item or holder type.
    ContainerItem containerItem = (ContainerItem) item;
    ThemeViewHolder themeViewHolder = (ThemeViewHolder) holder;
    themeViewHolder.titleView.setText(containerItem.getTitle());
    // getMd() is used without a null check, so the container must carry metadata.
    themeViewHolder.descriptionView.setText(containerItem.container.getMd().getMetadataDescription());
    RequestManager requestManager = utils.requestManager;
    // Without a request manager the theme picture keeps what it showed before.
    if (requestManager != null) {
      String thumbnailTheme = containerItem.container.getMd().getThumbnailTheme();
      // A null theme url becomes an empty string, so load is never given a null model.
      requestManager.load(thumbnailTheme == null ? "" : thumbnailTheme).into(themeViewHolder.backgroundView);
    }
    // A new adapter is built on every bind, so a recycled row drops its old list and is rebuilt
    // from this container.
    BookshelfAdapter2 adapter = new BookshelfAdapter2(utils);
    List<ListItem> dataModels = new DataModelUtils().from(containerItem.container);
    // Factories come from the same list of items and are registered before the items are set.
    adapter.registerFactories(ListUtils.createRenderers(dataModels));
    adapter.setItems(dataModels);
    themeViewHolder.recyclerView.setAdapter(adapter);
    // A new layout manager is also set on every bind, replacing the one the recycled row had.
    themeViewHolder.recyclerView.setLayoutManager(new PeekingLinearLayoutManager(themeViewHolder.recyclerView.getContext(), 0.445F, 6));
    // Refreshes all rows once the adapter, its items and the layout manager are in place.
    adapter.notifyDataSetChanged();
  }

  @Override
  public void rebind(ListItem item, BindableViewHolder holder, BookshelfUtils utils) {
    // The cast requires a ContainerItem; the rest is left to BookshelfItemBinderDefaults.bind.
    BookshelfItemBinder.BookshelfItemBinderDefaults.bind((ContainerItem) item, holder, utils);
  }

  /** The theme row's views (home_feed_landscape_theme_layout). */
  public static final class ThemeViewHolder extends BaseViewHolder {
    public final TextView titleView;
    public final TextView descriptionView;
    public final ImageView backgroundView;
    public final RecyclerView recyclerView;

    public ThemeViewHolder(View view) {
      super(view, view);
      // These lookups are unchecked. If the layout lacks one of the four ids, that field is null
      // and bind fails when it uses it.
      this.titleView = view.findViewById(R.id.theme_title);
      this.descriptionView = view.findViewById(R.id.theme_description);
      this.backgroundView = view.findViewById(R.id.theme_background);
      this.recyclerView = view.findViewById(R.id.theme_hlist);
    }
  }
}
