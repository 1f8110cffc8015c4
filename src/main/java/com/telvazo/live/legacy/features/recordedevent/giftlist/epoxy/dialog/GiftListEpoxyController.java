/*
 * Turns a list of gift items into one portrait Epoxy model per item, and hands every model the
 * same pay/send click callback given at construction. Epoxy runs buildModels with the data set on
 * this TypedEpoxyController, and a null list builds no models at all.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.epoxy.dialog;

import support.Callback2;
import app.support.GiftListPortraitEpoxyModel;
import kotlin.jvm.internal.Intrinsics;
import app.support.ObjectUtils;
import app.support.UnitValue;

import com.airbnb.epoxy.TypedEpoxyController;
import com.telvazo.live.legacy.features.recordedevent.giftlist.model.GiftListItemModel;

import java.util.List;

public final class GiftListEpoxyController extends TypedEpoxyController<List<GiftListItemModel>> {

    private final Callback2<GiftListItemModel, UnitValue> onPaySendClickDelegate;

    public GiftListEpoxyController(Callback2<? super GiftListItemModel, UnitValue> onPaySendClickDelegate) {
        super();
        Intrinsics.checkNotNullParameter(onPaySendClickDelegate, "onPaySendClickDelegate");
        this.onPaySendClickDelegate = (Callback2<GiftListItemModel, UnitValue>) onPaySendClickDelegate;
    }

    @Override
    public void buildModels(List<GiftListItemModel> data) {
        if (data != null) {
            int index = 0;
            for (GiftListItemModel item : data) {
                // The index would only turn negative after Integer.MAX_VALUE items, when the int
                // wraps around, and the build is stopped there.
                if (index < 0) {
                    ObjectUtils.throwIndexOverflow();
                    throw null;
                }
                GiftListPortraitEpoxyModel giftModel = new GiftListPortraitEpoxyModel();
                // The id comes from the position, not the item: the third item gets
                // "gift_list_item_2". Reordering the list therefore changes which item carries
                // which id.
                giftModel.id("gift_list_item_" + index);
                // A single null element aborts the whole build, so no model from this pass is
                // added.
                if (item == null) {
                    throw new IllegalArgumentException("model cannot be null");
                }
                // Each attribute first marks its bit as assigned, then calls onMutation, which
                // lets Epoxy reject a change to a model that is already added, and only then
                // writes the field.
                giftModel.assignedAttributes.set(0);
                giftModel.onMutation();
                giftModel.model = item;
                Callback2<GiftListItemModel, UnitValue> delegate = this.onPaySendClickDelegate;
                if (delegate == null) {
                    throw new IllegalArgumentException("onGiftClicked cannot be null");
                }
                giftModel.assignedAttributes.set(1);
                giftModel.onMutation();
                giftModel.onGiftClicked = delegate;
                // The model joins this controller's list in iteration order, so the rows appear in
                // the same order as the data.
                giftModel.addTo(this);
                index++;
            }
        }
    }
}
