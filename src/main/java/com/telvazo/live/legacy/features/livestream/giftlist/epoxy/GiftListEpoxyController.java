/*
 * Turns a list of gift list items into one list row model each, giving every row the gift's own id
 * and the same pay-and-send click delegate held by the controller. A null list builds no rows.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.epoxy;

import app.support.GiftListItemEpoxyModel;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.airbnb.epoxy.TypedEpoxyController;
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel;

import java.util.List;

public final class GiftListEpoxyController extends TypedEpoxyController<List<GiftListItemModel>> {
	public final Function1<GiftListItemModel, Unit> onPaySendClickDelegate;
	
	public GiftListEpoxyController(
		Function1<? super GiftListItemModel, Unit> onPaySendClickDelegate) {
		// The unchecked cast is allowed because the function only takes gift list items as input,
		// so narrowing its declared input type is harmless.
		this.onPaySendClickDelegate = (Function1<GiftListItemModel, Unit>) onPaySendClickDelegate;
	}
	
	@Override
	public void buildModels(List<GiftListItemModel> giftListItemModel) {
		if (giftListItemModel != null) {
			for (GiftListItemModel model : giftListItemModel) {
				GiftListItemEpoxyModel epoxyModel = new GiftListItemEpoxyModel();
				epoxyModel.setId(model.getId());
				epoxyModel.setItem(model);
				// Every row gets the same delegate instance, so a click anywhere is reported
				// through one callback.
				epoxyModel.setOnPaySendClickDelegate(onPaySendClickDelegate);
				epoxyModel.addTo(this);
			}
		}
	}
}
