package app.support;

import com.telvazo.android.data.models.explore.CatalogApiItem;
import com.telvazo.android.data.models.explore.CatalogItem;

public final class BannerToCatalogMapper extends SerialCodec {

  public static final BannerToCatalogMapper INSTANCE = new BannerToCatalogMapper();

  @Override
  public Object convertItem(Object item) {
    CatalogApiItem.BannerItem source = (CatalogApiItem.BannerItem) item;
    Intrinsics.checkNotNullParameter(source, "source");
    // getCta() is dereferenced directly, so a banner without a CTA fails here.
    return new CatalogItem.Banner(source.getId(), source.getTitle(), source.getThumbnailUrl(), source.getCta().getAppLink());
  }
}
