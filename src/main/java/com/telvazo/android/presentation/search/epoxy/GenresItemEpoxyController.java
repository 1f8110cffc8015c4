/*
 * Drives an Epoxy list of genre options with single selection. setData replaces the list and
 * requests a rebuild. buildModels emits one model per option and marks the one equal to the
 * selected item. handleItemClick stores the clicked option, tells the callback whether anything is
 * selected, and rebuilds so the highlight moves.
 */
package com.telvazo.android.presentation.search.epoxy;

import app.support.GenresItemEpoxyModel;
import app.support.SwitchClickListener;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.telvazo.android.data.models.search.GenresOption;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class GenresItemEpoxyController extends EpoxyController {
    private GenresOption selectedItem;
    /**
     * Receives true whenever a non-null option becomes selected and false when the selection is
     * set to null.
     */
    private final Function1<Boolean, Unit> onSelectedItem;
    private List<GenresOption> data;

    @SuppressWarnings("unchecked")
    public GenresItemEpoxyController(Function1<? super Boolean, Unit> onSelectedItem) {
        super();
        this.onSelectedItem = (Function1<Boolean, Unit>) onSelectedItem;
        // Starts as an empty list, so buildModels emits no rows until setData is called.
        data = (List<GenresOption>) (List<?>) EmptyList.INSTANCE;
    }

    private static final void selectOption(GenresItemEpoxyController controller, GenresOption option,
            View view) {
        // Choosing the option that is already selected keeps it selected and still fires the
        // callback and a rebuild; nothing here toggles a selection off.
        controller.setSelectedItem(option);
        controller.requestModelBuild();
    }

    private final void setSelectedItem(GenresOption selectedItem) {
        this.selectedItem = selectedItem;
        onSelectedItem.invoke(selectedItem != null);
    }

    @Override
    public void buildModels() {
        for (GenresOption option : data) {
            GenresItemEpoxyModel model = new GenresItemEpoxyModel();
            // The id comes from the title, so a row keeps its id across rebuilds, and two options
            // with the same title get the same id.
            model.id("GenresOption_" + option.getTitle());
            model.genresOption(option);
            // Relies on GenresOption equality, so an equal but distinct instance supplied by a
            // later setData still shows as selected.
            boolean itemSelected = Objects.equals(option, selectedItem);
            model.itemSelected(itemSelected);
            SwitchClickListener clickListener = new SwitchClickListener(3, this, option);
            model.onItemSelectedListener(clickListener);
            model.addTo(this);
        }
    }

    public final void setData(List<GenresOption> value) {
        data = value;
        requestModelBuild();
    }

    public static void handleItemClick(GenresItemEpoxyController controller, GenresOption option, View view) {
        selectOption(controller, option, view);
    }

    public final List<GenresOption> getData() {
        return data;
    }

    public final GenresOption getSelectedItem() {
        return selectedItem;
    }
}
