/*
 * Row view for one most-searched keyword: it inflates item_most_search into itself and holds the
 * label TextView. The option, listener and selected flag are plain fields set through setters, and
 * nothing in this class renders them. Only the three-argument constructor inflates; the others
 * reach it through the mask constructor.
 */
package com.telvazo.android.presentation.search.epoxy;

import app.support.EventTracker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvazo.android.R;
import com.telvazo.android.data.models.search.MostSearchOption;

import kotlin.UninitializedPropertyAccessException;

public final class MostSearchItemEpoxyModelView extends FrameLayout {
    public MostSearchOption mostSearchOption;
    public View.OnClickListener onItemSelectedListener;
    public boolean itemSelected;
    public final TextView labelView;

    // Default-argument bridge: bit 2 of the mask drops attrs; the style attribute is always 0.
    public MostSearchItemEpoxyModelView(Context context, AttributeSet attrs, int defaultsMask, int marker) {
        // The one-argument constructor passes mask 6, whose bit clears attrs to null; the
        // two-argument one passes 4, so its attrs survive.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    }

    public MostSearchItemEpoxyModelView(Context c, AttributeSet attrs, int defStyleAttr) {
        super(c, attrs, defStyleAttr);
        Context context = getContext();
        // With attachToRoot true, the inflated views are attached under this FrameLayout before
        // the lookup below.
        EventTracker.layoutInflater(context).inflate(R.layout.item_most_search, this, true);
        View labelView = findViewById(R.id.most_search_item_label);
        // A non-TextView at this id makes the cast throw ClassCastException; an absent id stores
        // null.
        this.labelView = (TextView) labelView;
    }

    public MostSearchItemEpoxyModelView(Context c) {
        this(c, null, 6, 0);
    }

    public MostSearchItemEpoxyModelView(Context c, AttributeSet attrs) {
        this(c, attrs, 4, 0);
    }

    public final MostSearchOption getMostSearchOption() {
        MostSearchOption mostSearchOption = this.mostSearchOption;
        if (mostSearchOption == null) {
            // mostSearchOption is lateinit-style: reading it before setMostSearchOption throws.
            throw new UninitializedPropertyAccessException("lateinit property mostSearchOption has not been initialized");
        }
        return mostSearchOption;
    }

    public final View.OnClickListener getOnItemSelectedListener() {
        // Returns null until setOnItemSelectedListener has been called.
        return onItemSelectedListener;
    }

    public final void setItemSelected(boolean isItemSelected) {
        this.itemSelected = isItemSelected;
    }

    public final void setMostSearchOption(MostSearchOption it) {
        this.mostSearchOption = it;
    }

    public final void setOnItemSelectedListener(View.OnClickListener clickListener) {
        this.onItemSelectedListener = clickListener;
    }
}
