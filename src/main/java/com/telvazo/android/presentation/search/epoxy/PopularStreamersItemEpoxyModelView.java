/*
 * Row view for one performer: it inflates item_performers into itself and keeps three children,
 * the avatar image, the name label and the live-indicator container. The performer, click listener
 * and selected flag are only stored through the setters, and nothing in this class renders them
 * onto those children. The one- and two-argument constructors reach the three-argument
 * constructor, the only one that inflates, through the mask constructor.
 */
package com.telvazo.android.presentation.search.epoxy;

import app.support.EventTracker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvazo.android.R;
import com.telvazo.android.data.models.search.PerformersOption;

import kotlin.UninitializedPropertyAccessException;

public final class PopularStreamersItemEpoxyModelView extends FrameLayout {
    public PerformersOption performersOption;
    public View.OnClickListener onItemSelectedListener;
    public boolean itemSelected;
    public final ImageView avatarView;
    public final TextView labelView;
    public final ConstraintLayout liveIndicator;

    // Default-argument bridge: bit 2 of the mask drops attrs; the style attribute is always 0.
    public PopularStreamersItemEpoxyModelView(Context context, AttributeSet attrs, int defaultsMask, int marker) {
        // With mask 6 from the one-argument constructor the bit is set and attrs becomes null;
        // with mask 4 from the two-argument constructor attrs is kept.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    }

    public PopularStreamersItemEpoxyModelView(Context c, AttributeSet attrs, int defStyleAttr) {
        super(c, attrs, defStyleAttr);
        Context context = getContext();
        // attachToRoot true makes the inflated views children of this FrameLayout, which the three
        // findViewById calls below need.
        EventTracker.layoutInflater(context).inflate(R.layout.item_performers, this, true);
        View avatarView = findViewById(R.id.performer_item_ava);
        this.avatarView = (ImageView) avatarView;
        View labelView = findViewById(R.id.performer_item_label);
        this.labelView = (TextView) labelView;
        View liveIndicator = findViewById(R.id.profile_image_live_indicator);
        // All three casts run during construction, so a layout whose views at these ids have other
        // types fails at once with ClassCastException; ids missing from the layout leave those
        // fields null.
        this.liveIndicator = (ConstraintLayout) liveIndicator;
    }

    public PopularStreamersItemEpoxyModelView(Context c) {
        this(c, null, 6, 0);
    }

    public PopularStreamersItemEpoxyModelView(Context c, AttributeSet attrs) {
        this(c, attrs, 4, 0);
    }

    public final View.OnClickListener getOnItemSelectedListener() {
        // Returns null until a listener has been set.
        return onItemSelectedListener;
    }

    public final PerformersOption getPerformersOption() {
        PerformersOption performersOption = this.performersOption;
        if (performersOption == null) {
            // performersOption is lateinit-style: reading it before setPerformersOption throws
            // UninitializedPropertyAccessException.
            throw new UninitializedPropertyAccessException("lateinit property performersOption has not been initialized");
        }
        return performersOption;
    }

    public final void setItemSelected(boolean isItemSelected) {
        this.itemSelected = isItemSelected;
    }

    public final void setOnItemSelectedListener(View.OnClickListener clickListener) {
        this.onItemSelectedListener = clickListener;
    }

    public final void setPerformersOption(PerformersOption it) {
        this.performersOption = it;
    }
}
