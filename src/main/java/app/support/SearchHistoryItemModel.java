package app.support;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.telvazo.android.presentation.search.epoxy.SearchHistoryItemEpoxyModelView;

import java.util.BitSet;
import java.util.Objects;

/**
 * Epoxy model of one search-history row ({@link SearchHistoryItemEpoxyModelView}). Bit 0 of
 * assignedAttributes records that searchHistory was set; adding the model without it throws.
 */
public final class SearchHistoryItemModel extends EpoxyModel<SearchHistoryItemEpoxyModelView> {
    public final BitSet assignedAttributes = new BitSet(3);
    public String searchHistory;
    public boolean itemSelected = false;
    public View.OnClickListener onClickListener = null;

    /** Marks a change of the model's values, which Epoxy refuses once the model is added. */
    public void validate() {
        onMutation();
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setSearchHistory");
        }
    }

    @Override
    public View buildView(ViewGroup parent) {
        SearchHistoryItemEpoxyModelView view = new SearchHistoryItemEpoxyModelView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bind(SearchHistoryItemEpoxyModelView view) {
        view.setSearchHistory(searchHistory);
        view.setItemSelected(itemSelected);
        view.setOnItemSelectedListener(onClickListener);
        view.label.setText(searchHistory);
        view.setSelected(itemSelected);
        view.setOnClickListener(onClickListener);
    }

    @Override
    public void unbind(SearchHistoryItemEpoxyModelView view) {
        view.setOnItemSelectedListener(null);
        view.setOnClickListener(null);
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // The view is built in code by buildView (no layout to name its type): every instance shares one.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SearchHistoryItemModel) || !super.equals(o)) return false;
        SearchHistoryItemModel that = (SearchHistoryItemModel) o;
        return Objects.equals(searchHistory, that.searchHistory) && itemSelected == that.itemSelected
                && (onClickListener == null) == (that.onClickListener == null);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), searchHistory, itemSelected, onClickListener != null);
    }
}
