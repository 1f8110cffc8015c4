/*
 * Converts an explore-feed banner from the API model into the catalog banner model, keeping its
 * id, title, thumbnail URL and the app link of its call to action.
 */
package app.support;

import com.telvazo.android.data.models.explore.CatalogApiItem;
import com.telvazo.android.data.models.explore.CatalogItem;

/** Maps a banner of the explore feed to its catalog item. */
public final class BannerToCatalogMapper {

  public static final BannerToCatalogMapper INSTANCE = new BannerToCatalogMapper();

  public Object convertItem(Object item) {
    // The item must be a BannerItem, or the cast throws.
    CatalogApiItem.BannerItem source = (CatalogApiItem.BannerItem) item;
    Intrinsics.checkNotNullParameter(source, "source");
    return new CatalogItem.Banner(source.getId(), source.getTitle(), source.getThumbnailUrl(), source.getCta().getAppLink());
  }
}
