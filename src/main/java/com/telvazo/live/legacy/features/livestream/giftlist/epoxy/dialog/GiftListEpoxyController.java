/*
 * An Epoxy controller that turns a list of gift item models into portrait gift view models. Every
 * model is wired to the one click delegate given to the constructor. Epoxy calls buildModels with
 * the current data, and each list element becomes one model, added in list order.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.epoxy.dialog;

import app.support.Callback1;
import app.support.GiftListPortraitEpoxyViewModel;
import app.support.ObjectUtils;
import app.support.UnitValue;

import com.airbnb.epoxy.TypedEpoxyController;
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel;

import java.util.Iterator;
import java.util.List;

public final class GiftListEpoxyController extends TypedEpoxyController<List<? extends GiftListItemModel>> {
    private final Callback1<GiftListItemModel, UnitValue> onPaySendClickDelegate;

    public GiftListEpoxyController(final Callback1<? super GiftListItemModel, UnitValue> onPaySendClickDelegate) {
        // The cast only narrows the generic type so the delegate fits the model's onGiftClicked
        // field. The same object is stored.
        this.onPaySendClickDelegate = (Callback1<GiftListItemModel, UnitValue>)onPaySendClickDelegate;
    }

    @Override
    public void buildModels(final List<? extends GiftListItemModel> list) {
        // A null list adds no models, so the list renders empty.
        if (list != null) {
            int n = 0;
            final Iterator<? extends GiftListItemModel> iterator = ((Iterable<? extends GiftListItemModel>)list).iterator();
            while (iterator.hasNext()) {
                final Object next = iterator.next();
                final int n2 = n;
                if (n < 0) {
                    ObjectUtils.throwIndexOverflow();
                }
                final GiftListItemModel giftListItemModel = (GiftListItemModel)next;
                final GiftListPortraitEpoxyViewModel giftListPortraitEpoxyViewModel = new GiftListPortraitEpoxyViewModel();
                // The ID comes from the position, so the first element gets "gift_list_item_0".
                // IDs are therefore unique within one build, but they are tied to the index, not
                // to the gift itself.
                giftListPortraitEpoxyViewModel.id("gift_list_item_" + n2);
                // The ID is already set when a null element throws here, and the exception aborts
                // the whole build.
                if (giftListItemModel == null) {
                    throw new IllegalArgumentException("model cannot be null");
                }
                // Each attribute is flagged as assigned before the model is mutated.
                giftListPortraitEpoxyViewModel.assignedFlags.set(0);
                // onMutation runs before every field write, in the same order as the assigned
                // flag.
                giftListPortraitEpoxyViewModel.onMutation();
                giftListPortraitEpoxyViewModel.giftItem = giftListItemModel;
                final Callback1<GiftListItemModel, UnitValue> function1 = this.onPaySendClickDelegate;
                // A null delegate fails on the first element. An empty or null list never reaches
                // this check.
                if (function1 == null) {
                    throw new IllegalArgumentException("onGiftClicked cannot be null");
                }
                giftListPortraitEpoxyViewModel.assignedFlags.set(1);
                giftListPortraitEpoxyViewModel.onMutation();
                giftListPortraitEpoxyViewModel.onGiftClicked = function1;
                // The model is registered only after both fields are set, so Epoxy receives it
                // fully populated.
                giftListPortraitEpoxyViewModel.addTo(this);
                n = n2 + 1;
            }
        }
    }
}
