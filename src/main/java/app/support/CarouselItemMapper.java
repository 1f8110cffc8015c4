package app.support;

import com.telvazo.android.data.models.explore.CatalogApiItem;
import com.telvazo.android.data.models.explore.CatalogItem;

import kotlin.collections.CollectionsKt;

public final class CarouselItemMapper extends SerialCodec {
	public final CatalogItemMapper itemMapper;

	public CarouselItemMapper(long timestamp) {
		this.itemMapper = new CatalogItemMapper(timestamp);
	}

	@Override
	public final Object convertItem(Object obj) {
		CatalogApiItem.Carousel source = (CatalogApiItem.Carousel) obj;
		Intrinsics.checkNotNullParameter(source, "source");
		// Every carousel item goes through one shared item mapper built with the constructor's
		// timestamp, and the mapped items are collected into a list.
		return new CatalogItem.Carousel2(CollectionsKt.toList(ListMappers.mapListWith(source.getItems(), this.itemMapper)));
	}
}
