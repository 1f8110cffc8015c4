/*
 * Builds the Epoxy list of most-searched keywords with at most one selected entry. Data begins
 * empty and is replaced wholesale by setData, which triggers a rebuild. buildModels creates a
 * MostSearchItemModel per keyword, flags the one equal to selectedItem, and attaches a click
 * listener carrying that keyword. onOptionClick sets the selection, notifies the callback, and
 * rebuilds.
 */
package com.telvazo.android.presentation.search.epoxy;

import app.support.ClickRouter;
import app.support.MostSearchItemModel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.telvazo.android.data.models.search.MostSearchOption;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class MostSearchItemEpoxyController extends EpoxyController {
    private MostSearchOption selectedItem;
    /**
     * Told only whether a selection exists: true for any non-null option, false for null.
     */
    private final Function1<Boolean, Unit> onSelectedItem;
    private List<MostSearchOption> data;

    @SuppressWarnings("unchecked")
    public MostSearchItemEpoxyController(Function1<? super Boolean, Unit> onSelectedItem) {
        super();
        this.onSelectedItem = (Function1<Boolean, Unit>) onSelectedItem;
        // Begins as the empty list, so buildModels adds no rows until setData supplies keywords.
        data = (List<MostSearchOption>) (List<?>) EmptyList.INSTANCE;
    }

    private static final void selectOption(MostSearchItemEpoxyController controller, MostSearchOption option,
            View view) {
        // Selecting the current keyword again changes nothing visible, but the callback and the
        // rebuild still run.
        controller.setSelectedItem(option);
        controller.requestModelBuild();
    }

    private final void setSelectedItem(MostSearchOption selectedItem) {
        this.selectedItem = selectedItem;
        onSelectedItem.invoke(selectedItem != null);
    }

    @Override
    public void buildModels() {
        for (MostSearchOption option : data) {
            MostSearchItemModel model = new MostSearchItemModel();
            // The keyword makes the id, e.g. "MostSearchOption_" followed by the keyword, so
            // duplicate keywords in one list give duplicate ids.
            model.id("MostSearchOption_" + option.getKeyword());
            model.mostSearchOption(option);
            // The flag depends on MostSearchOption equality, not identity, so it survives a
            // setData that supplies equal new instances.
            boolean itemSelected = Objects.equals(option, selectedItem);
            model.itemSelected(itemSelected);
            ClickRouter clickListener = new ClickRouter(1, this, option);
            model.onItemSelectedListener(clickListener);
            model.addTo(this);
        }
    }

    public final void setData(List<MostSearchOption> value) {
        data = value;
        requestModelBuild();
    }

    public static void onOptionClick(MostSearchItemEpoxyController controller, MostSearchOption option, View view) {
        selectOption(controller, option, view);
    }

    public final List<MostSearchOption> getData() {
        return data;
    }

    public final MostSearchOption getSelectedItem() {
        return selectedItem;
    }
}
