/*
 * Builds Epoxy models for a list of tip options and keeps one of them selected. setData stores the
 * list, selects its first element (or nothing when the list is empty) and notifies
 * onSelectedItemUpdated before rebuilding. buildModels then creates one model per option, flags
 * the one equal to selectedItem and attaches a MultiClickListener holding this controller and the
 * option. onTippingItemClicked moves the selection, notifies again and rebuilds so the flag
 * follows the tap.
 */
package com.telvazo.android.presentation.tipping.epoxy;

import kotlin.jvm.functions.Function1;
import app.support.Intrinsics;
import app.support.MultiClickListener;
import app.support.TippingItemModel;
import kotlin.Unit;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.telvazo.android.data.models.tipping.TippingOption;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

public final class TippingItemEpoxyController extends EpoxyController {
    private List<TippingOption> data;
    /**
     * Null before the first setData and after an empty list; otherwise an element of the current
     * list.
     */
    private TippingOption selectedItem;
    private final Function1<Boolean, Unit> onSelectedItemUpdated;

    public TippingItemEpoxyController(Function1<? super Boolean, Unit> onSelectedItemUpdated2) {
        Intrinsics.checkNotNullParameter(onSelectedItemUpdated2, "onSelectedItemUpdated");
        this.onSelectedItemUpdated = (Function1<Boolean, Unit>) onSelectedItemUpdated2;
        this.data = EmptyList.INSTANCE;
    }

    private final void onTippingItemClicked(TippingOption option, View view) {
        setSelectedItem(option);
        requestModelBuild();
    }

    private final void setSelectedItem(TippingOption option) {
        this.selectedItem = option;
        // The callback gets false only when the selection is cleared: setData(emptyList()) gives
        // firstOrNull = null, so invoke(false) runs.
        this.onSelectedItemUpdated.invoke(Boolean.valueOf(option != null));
    }

    @Override // com.airbnb.epoxy.EpoxyController
    public void buildModels() {
        Iterator data2 = this.data.iterator();
        while (data2.hasNext()) {
            TippingOption option = (TippingOption) data2.next();
            TippingItemModel model = new TippingItemModel();
            // Elements must be non-null because getGiftItemId is called on each one; a gift item
            // id of 7 gives the id "TippingOption_7".
            model.id("TippingOption_" + option.getGiftItemId());
            model.assignedAttributes.set(0);
            model.validate();
            model.tippingOption = option;
            // Selection is matched with equals, so right after setData the first option compares
            // equal to itself and is the one flagged.
            boolean isSelected = Intrinsics.areEqual(option, this.selectedItem);
            model.validate();
            model.itemSelected = isSelected;
            MultiClickListener multiClickListener = new MultiClickListener(5, this, option);
            model.validate();
            model.onClickListener = multiClickListener;
            model.addTo(this);
        }
    }

    public final void setData(List<TippingOption> list) {
        Intrinsics.checkNotNullParameter(list, "value");
        this.data = list;
        // Each new list replaces the selection with CollectionsKt.firstOrNull(list) and notifies before the rebuild, so
        // the models built next see it.
        setSelectedItem(CollectionsKt.firstOrNull(list));
        requestModelBuild();
    }

    /** Click entry point used by the item click listeners. */
    public static void dispatchItemClick(TippingItemEpoxyController controller, TippingOption option, View view) {
        controller.onTippingItemClicked(option, view);
    }

    public final List<TippingOption> getData() {
        return this.data;
    }

    public final TippingOption getSelectedItem() {
        return this.selectedItem;
    }
}
