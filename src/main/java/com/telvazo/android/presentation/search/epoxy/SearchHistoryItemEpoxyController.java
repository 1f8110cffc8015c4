/*
 * Turns a list of search-history strings into Epoxy item models and tracks which one the user
 * tapped. setData stores the list and requests a rebuild. buildModels creates one model per
 * string, marks the one equal to selectedItem and gives each a click lambda. A click goes through
 * onSearchHistoryItemClicked, which stores the selection, tells the onSelectedItem callback
 * whether anything is selected, then rebuilds so the highlight moves.
 */
package com.telvazo.android.presentation.search.epoxy;

import kotlin.jvm.functions.Function1;
import app.support.Intrinsics;
import app.support.SearchHistoryItemModel;
import app.support.UnitValue;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

public final class SearchHistoryItemEpoxyController extends EpoxyController {
    /**
     * Starts as the shared empty list and is replaced whole by setData; this class never changes
     * its contents.
     */
    private List<String> data;
    private String selectedItem;
    private final Function1<Boolean, UnitValue> onSelectedItem;

    public SearchHistoryItemEpoxyController(Function1<? super Boolean, UnitValue> onSelectedItem2) {
        Intrinsics.checkNotNullParameter(onSelectedItem2, "onSelectedItem");
        this.onSelectedItem = (Function1<Boolean, UnitValue>) onSelectedItem2;
        this.data = EmptyList.INSTANCE;
    }

    private final void onSearchHistoryItemClicked(String searchHistory, View view) {
        setSelectedItem(searchHistory);
        requestModelBuild();
    }

    private final void setSelectedItem(String searchHistory) {
        this.selectedItem = searchHistory;
        // The callback receives true for any non-null selection, and clicks always pass a non-null
        // string because buildModels throws on null entries before it attaches a listener.
        this.onSelectedItem.invoke(Boolean.valueOf(searchHistory != null));
    }

    @Override // com.airbnb.epoxy.EpoxyController
    public void buildModels() {
        Iterator data2 = this.data.iterator();
        while (data2.hasNext()) {
            String searchHistory = (String) data2.next();
            SearchHistoryItemModel model = new SearchHistoryItemModel();
            // The id is the text with a prefix, so "jazz" gives "SearchHistoryModel_jazz" and a
            // row keeps its identity across rebuilds while its text is unchanged.
            model.id("SearchHistoryModel_"+searchHistory);
            if (searchHistory != null) {
                model.assignedAttributes.set(0);
                model.validate();
                model.searchHistory = searchHistory;
                // areEqual accepts a null selection, so before any click every entry is built
                // unselected.
                boolean isSelected = Intrinsics.areEqual(searchHistory, this.selectedItem);
                model.validate();
                model.itemSelected = isSelected;
                // The lambda captures this entry's string, so each row reports its own text when
                // clicked.
                View.OnClickListener clickDispatcher = clicked -> onSearchHistoryItemClicked(searchHistory, clicked);
                model.validate();
                model.onClickListener = clickDispatcher;
                model.addTo(this);
            } else {
                // A single null entry aborts the whole build, not just that row.
                throw new IllegalArgumentException("searchHistory cannot be null");
            }
        }
    }

    public final void setData(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "value");
        // The selection is left as it is, so a selected string missing from the new list marks no
        // row, but getSelectedItem still returns it.
        this.data = list;
        requestModelBuild();
    }

    /** Click entry point used by the item click listeners. */
    public static void onSearchHistoryClicked(SearchHistoryItemEpoxyController controller, String searchHistory, View view) {
        controller.onSearchHistoryItemClicked(searchHistory, view);
    }

    public final List<String> getData() {
        return this.data;
    }

    public final String getSelectedItem() {
        return this.selectedItem;
    }
}
