/*
 * Builds a CatalogItem.Carousel by running each source item, in order, through a CatalogItemMapper
 * that shares this mapper's timestamp.
 */
package app.support;

import com.telvazo.android.data.models.explore.CatalogApiItem;
import com.telvazo.android.data.models.explore.CatalogItem;

import java.util.ArrayList;
import java.util.List;

/** Maps a carousel of the explore feed, and each of its cards, to catalog items. */
public final class CarouselItemMapper {
	public final CatalogItemMapper itemMapper;

	public CarouselItemMapper(long timestamp) {
		this.itemMapper = new CatalogItemMapper(timestamp);
	}

	public final Object convertItem(Object obj) {
		CatalogApiItem.Carousel source = (CatalogApiItem.Carousel) obj;
		Intrinsics.checkNotNullParameter(source, "source");
		List<CatalogItem.Card> items = new ArrayList<>();
		for (Object item : source.getItems()) {
			// Each mapped item must be a Card; any other result from convertItem throws
			// ClassCastException here.
			items.add((CatalogItem.Card) this.itemMapper.convertItem(item));
		}
		return new CatalogItem.Carousel(items);
	}
}
