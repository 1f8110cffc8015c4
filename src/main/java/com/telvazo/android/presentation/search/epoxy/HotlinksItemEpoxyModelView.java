/*
 * Row view for a single hotlink: it inflates item_hotlink into itself and keeps its title
 * TextView. The setters only store the option, the listener and the selected flag, and nothing in
 * this class reads them back for display. The short constructors reach the three-argument
 * constructor through the mask constructor.
 */
package com.telvazo.android.presentation.search.epoxy;

import app.support.EventTracker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvazo.android.R;
import com.telvazo.android.data.models.search.HotlinksOption;

import kotlin.UninitializedPropertyAccessException;

public final class HotlinksItemEpoxyModelView extends FrameLayout {
    public HotlinksOption hotlinksOption;
    public View.OnClickListener onItemSelectedListener;
    public boolean itemSelected;
    public final TextView titleView;

    // Default-argument bridge: bit 2 of the mask drops attrs; the style attribute is always 0.
    public HotlinksItemEpoxyModelView(Context context, AttributeSet attrs, int defaultsMask, int marker) {
        // Mask 6, from the one-argument constructor, has the tested bit and yields null attrs.
        // Mask 4, from the two-argument constructor, lacks it and keeps the given attrs.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    }

    public HotlinksItemEpoxyModelView(Context c, AttributeSet attrs, int defStyleAttr) {
        super(c, attrs, defStyleAttr);
        Context context = getContext();
        // Inflating with attachToRoot true puts the layout under this view; the lookup below
        // depends on that.
        EventTracker.layoutInflater(context).inflate(R.layout.item_hotlink, this, true);
        View titleView = findViewById(R.id.hotlink_item_title);
        // If the layout's view with this id is not a TextView, the cast throws ClassCastException
        // here during construction.
        this.titleView = (TextView) titleView;
    }

    public HotlinksItemEpoxyModelView(Context c) {
        this(c, null, 6, 0);
    }

    public HotlinksItemEpoxyModelView(Context c, AttributeSet attrs) {
        this(c, attrs, 4, 0);
    }

    public final HotlinksOption getHotlinksOption() {
        HotlinksOption hotlinksOption = this.hotlinksOption;
        if (hotlinksOption == null) {
            // hotlinksOption is lateinit-style: a read before setHotlinksOption throws
            // UninitializedPropertyAccessException.
            throw new UninitializedPropertyAccessException("lateinit property hotlinksOption has not been initialized");
        }
        return hotlinksOption;
    }

    public final View.OnClickListener getOnItemSelectedListener() {
        // Returns null until a listener has been set.
        return onItemSelectedListener;
    }

    public final void setHotlinksOption(HotlinksOption hotlinksOption) {
        this.hotlinksOption = hotlinksOption;
    }

    public final void setItemSelected(boolean isItemSelected) {
        this.itemSelected = isItemSelected;
    }

    public final void setOnItemSelectedListener(View.OnClickListener clickListener) {
        this.onItemSelectedListener = clickListener;
    }
}
