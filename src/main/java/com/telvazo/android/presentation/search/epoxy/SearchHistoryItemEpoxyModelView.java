/*
 * Row view for one search-history entry: a FrameLayout that inflates item_search_history2 into
 * itself and keeps the label TextView found there. The entry text, the selected flag and the click
 * listener are public fields written through setters, which only store them.
 */
package com.telvazo.android.presentation.search.epoxy;

import app.support.EventTracker;
import app.support.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvazo.android.R;

public final class SearchHistoryItemEpoxyModelView extends FrameLayout {
    public String searchHistory;
    public View.OnClickListener onItemSelectedListener;
    public boolean itemSelected;
    public final TextView label;

    /**
     * On this path defStyleAttr is always 0, and the last argument is ignored.
     */
    public SearchHistoryItemEpoxyModelView(Context context, AttributeSet attrs, int defaultsMask, int unused) {
        // Bit 2 of the mask drops the attribute set
        this(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    }

    public SearchHistoryItemEpoxyModelView(Context c, AttributeSet attrs, int defStyleAttr) {
        super(c, attrs, defStyleAttr);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Passing true attaches the inflated layout to this FrameLayout, so the findViewById below
        // searches the rows just inflated.
        EventTracker.from(context).inflate(R.layout.item_search_history2, this, true);
        View findViewById = findViewById(R.id.search_history_item_label);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.search_history_item_label)");
        this.label = (TextView) findViewById;
    }

    public SearchHistoryItemEpoxyModelView(Context c) {
        // Mask 6 has bit 2 set (6 & 2 = 2), so the attribute set, which is already null here, is
        // dropped.
        this(c, null, 6, 0);
    }

    public SearchHistoryItemEpoxyModelView(Context c, AttributeSet attrs) {
        // Mask 4 leaves bit 2 clear (4 & 2 = 0), so the given attribute set reaches the view.
        this(c, attrs, 4, 0);
    }

    public final View.OnClickListener getOnItemSelectedListener() {
        return this.onItemSelectedListener;
    }

    public final String getSearchHistory() {
        String str = this.searchHistory;
        if (str != null) {
            return str;
        }
        // Reading before setSearchHistory has run throws instead of returning null, and the throw
        // null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("searchHistory");
        throw null;
    }

    public final void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public final void setOnItemSelectedListener(View.OnClickListener onClickListener) {
        this.onItemSelectedListener = onClickListener;
    }

    public final void setSearchHistory(String str) {
        // Null is rejected here, so once a value is set the getter's check can't fire.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.searchHistory = str;
    }
}
