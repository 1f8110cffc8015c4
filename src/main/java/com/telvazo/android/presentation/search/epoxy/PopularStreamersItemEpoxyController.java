/*
 * Supplies the Epoxy list of popular performers with single selection. setData swaps the list and
 * asks for a rebuild. buildModels makes one PopularStreamersItemModel per performer and marks the
 * one equal to selectedItem. handleItemClick stores the tapped performer, reports through the
 * callback whether one is selected, and rebuilds.
 */
package com.telvazo.android.presentation.search.epoxy;

import app.support.DispatchClickListener;
import app.support.PopularStreamersItemModel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.telvazo.android.data.models.search.PerformersOption;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class PopularStreamersItemEpoxyController extends EpoxyController {
    private PerformersOption selectedItem;
    /**
     * Receives selectedItem != null, so it learns whether a performer is chosen but not which one.
     */
    private final Function1<Boolean, Unit> onSelectedItem;
    private List<PerformersOption> data;

    @SuppressWarnings("unchecked")
    public PopularStreamersItemEpoxyController(Function1<? super Boolean, Unit> onSelectedItem) {
        super();
        this.onSelectedItem = (Function1<Boolean, Unit>) onSelectedItem;
        // Empty by default, so the list shows no performers until setData runs.
        data = (List<PerformersOption>) (List<?>) EmptyList.INSTANCE;
    }

    private static final void selectOption(PopularStreamersItemEpoxyController controller,
            PerformersOption option, View view) {
        // The rebuild is what moves the highlight: without it the stored selection would not reach
        // the models.
        controller.setSelectedItem(option);
        controller.requestModelBuild();
    }

    private final void setSelectedItem(PerformersOption selectedItem) {
        this.selectedItem = selectedItem;
        onSelectedItem.invoke(selectedItem != null);
    }

    @Override
    public void buildModels() {
        for (PerformersOption option : data) {
            PopularStreamersItemModel model = new PopularStreamersItemModel();
            // The id includes the live flag, so a performer going live gets a different id on the
            // next rebuild. For example, user "ana" becomes "Performer_ana_islive_true" instead of
            // "Performer_ana_islive_false", and Epoxy treats that as a different item.
            model.id("Performer_" + option.getUsername() + "_islive_" + option.isLive());
            model.performersOption(option);
            // The selection check uses PerformersOption equality, so whether a live-state change
            // keeps the highlight depends on how that class compares.
            boolean itemSelected = Objects.equals(option, selectedItem);
            model.itemSelected(itemSelected);
            DispatchClickListener clickListener = new DispatchClickListener(1, this, option);
            model.onItemSelectedListener(clickListener);
            model.addTo(this);
        }
    }

    public final void setData(List<PerformersOption> value) {
        data = value;
        requestModelBuild();
    }

    public static void handleItemClick(PopularStreamersItemEpoxyController controller, PerformersOption option, View view) {
        selectOption(controller, option, view);
    }

    public final List<PerformersOption> getData() {
        return data;
    }

    public final PerformersOption getSelectedItem() {
        return selectedItem;
    }
}
