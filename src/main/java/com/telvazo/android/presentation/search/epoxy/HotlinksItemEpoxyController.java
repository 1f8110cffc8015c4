/*
 * Keeps a single-choice Epoxy list of hotlink options. The list is empty until setData swaps it
 * and requests a rebuild. Each rebuild turns every option into a HotlinksItemEpoxyModel, flagged
 * when it equals the remembered selection. onHotlinkClick records the clicked option, reports
 * through the callback whether a selection exists, and rebuilds the list.
 */
package com.telvazo.android.presentation.search.epoxy;

import app.support.ClickDispatcher5;
import app.support.HotlinksItemEpoxyModel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.telvazo.android.data.models.search.HotlinksOption;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class HotlinksItemEpoxyController extends EpoxyController {
    private HotlinksOption selectedItem;
    /**
     * Called with selectedItem != null on every selection, so it sees true for any real option and
     * false only for null.
     */
    private final Function1<Boolean, Unit> onSelectedItem;
    private List<HotlinksOption> data;

    @SuppressWarnings("unchecked")
    public HotlinksItemEpoxyController(Function1<? super Boolean, Unit> onSelectedItem) {
        super();
        this.onSelectedItem = (Function1<Boolean, Unit>) onSelectedItem;
        // The shared empty list lets buildModels run safely before any data arrives, emitting no
        // rows.
        data = (List<HotlinksOption>) (List<?>) EmptyList.INSTANCE;
    }

    private static final void selectOption(HotlinksItemEpoxyController controller, HotlinksOption option,
            View view) {
        // The rebuild must follow the field update so the next buildModels pass flags the new
        // option and clears the old one.
        controller.setSelectedItem(option);
        controller.requestModelBuild();
    }

    private final void setSelectedItem(HotlinksOption selectedItem) {
        this.selectedItem = selectedItem;
        onSelectedItem.invoke(selectedItem != null);
    }

    @Override
    public void buildModels() {
        for (HotlinksOption option : data) {
            HotlinksItemEpoxyModel model = new HotlinksItemEpoxyModel();
            // Because the title alone forms the id, the same hotlink keeps its id between
            // rebuilds, while two hotlinks with the same title collide.
            model.id("HotlinksOption_" + option.getTitle());
            model.hotlinksOption(option);
            // Objects.equals also handles a null selectedItem, so no row is flagged before the
            // first click.
            boolean itemSelected = Objects.equals(option, selectedItem);
            model.itemSelected(itemSelected);
            ClickDispatcher5 clickListener = new ClickDispatcher5(1, this, option);
            model.onItemSelectedListener(clickListener);
            model.addTo(this);
        }
    }

    public final void setData(List<HotlinksOption> value) {
        data = value;
        requestModelBuild();
    }

    public static void onHotlinkClick(HotlinksItemEpoxyController controller, HotlinksOption option, View view) {
        selectOption(controller, option, view);
    }

    public final List<HotlinksOption> getData() {
        return data;
    }

    public final HotlinksOption getSelectedItem() {
        return selectedItem;
    }
}
