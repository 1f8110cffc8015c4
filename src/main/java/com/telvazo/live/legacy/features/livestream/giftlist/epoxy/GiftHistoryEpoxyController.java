/*
 * Builds the list models for a gift history list. Each history item becomes one row model whose id
 * comes from the item's id. After the rows comes a loader row that, once bound on screen, asks the
 * listener for the next page and passes the last item's id. The loader row is added only when the
 * list is non-empty and the listener reports more pages.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.epoxy;

import adb.GiftHistoryItem;
import adb.GiftHistoryItemEpoxyModel;
import adb.GiftHistoryListener;
import adb.GiftHistoryLoaderEpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import kotlin.collections.CollectionsKt;

import com.airbnb.epoxy.TypedEpoxyController;

import java.util.List;

public final class GiftHistoryEpoxyController extends TypedEpoxyController<List<GiftHistoryItem>> {
	public final GiftHistoryListener listener;
	
	public GiftHistoryEpoxyController(GiftHistoryListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void buildModels(List<GiftHistoryItem> giftHistoryItems) {
		if (giftHistoryItems != null) {
			for (final GiftHistoryItem history : giftHistoryItems) {
				GiftHistoryItemEpoxyModel model = new GiftHistoryItemEpoxyModel();
				model.setHistory(history);
				// The prefix keeps row ids apart from the fixed loader id, so a history item's id
				// cannot clash with the loader row.
				model.setId("Gift_History_" + history.getId());
				model.addTo(this);
			}
		}
		
		// A null or empty list gets no loader row, so paging never starts from an empty list.
		if (giftHistoryItems == null || giftHistoryItems.isEmpty()) return;
		
		GiftHistoryLoaderEpoxyModel loader = new GiftHistoryLoaderEpoxyModel();
		loader.setId("Gift_History_loader");
		// When the loader row is bound, request the next page after the last item
		loader.setOnBind(new OnModelBoundListener<GiftHistoryLoaderEpoxyModel, GiftHistoryLoaderEpoxyView>() {
			@Override
			public void onModelBound(
				GiftHistoryLoaderEpoxyModel model,
				GiftHistoryLoaderEpoxyView view,
				int position) {
				// hasMore is checked again at bind time because it may have changed since the
				// models were built.
				if (listener.hasMore()) {
					// The list is non-empty at this point, so lastOrNull returns the final item,
					// for example id 42 from items 40, 41, 42.
					final GiftHistoryItem last = CollectionsKt.lastOrNull(giftHistoryItems);
					final Integer lastIdx = last != null ? last.getId() : null;
					
					listener.loadMore(lastIdx);
				}
			}
		});
		loader.addIf(listener.hasMore(), this);
	}
}
