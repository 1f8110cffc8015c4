/*
 * Row view for one genre option: it inflates item_explore_genres into itself and keeps the icon
 * and label children. The option, click listener and selected flag are only stored by the setters;
 * nothing in this class draws them. The one- and two-argument constructors pass through the mask
 * constructor to the three-argument one, which does the inflation.
 */
package com.telvazo.android.presentation.search.epoxy;

import app.support.EventTracker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvazo.android.R;
import com.telvazo.android.data.models.search.GenresOption;

import kotlin.UninitializedPropertyAccessException;

public final class GenresItemEpoxyModelView extends FrameLayout {
    public GenresOption genresOption;
    public View.OnClickListener onItemSelectedListener;
    public boolean itemSelected;
    public final ImageView iconView;
    public final TextView labelView;

    // Default-argument bridge: bit 2 of the mask drops attrs; the style attribute is always 0.
    public GenresItemEpoxyModelView(Context context, AttributeSet attrs, int defaultsMask, int marker) {
        // For example, mask 6 has that bit set, so attrs becomes null; mask 4 does not, so attrs
        // passes through unchanged.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    }

    public GenresItemEpoxyModelView(Context c, AttributeSet attrs, int defStyleAttr) {
        super(c, attrs, defStyleAttr);
        Context context = getContext();
        // attachToRoot is true, so the layout's views become children of this FrameLayout, and the
        // findViewById calls below search them.
        EventTracker.layoutInflater(context).inflate(R.layout.item_explore_genres, this, true);
        View iconView = findViewById(R.id.genre_item_icon);
        // The cast throws ClassCastException if the view with this id is not an ImageView; an id
        // missing from the layout leaves the field null.
        this.iconView = (ImageView) iconView;
        View labelView = findViewById(R.id.genre_item_label);
        this.labelView = (TextView) labelView;
    }

    public GenresItemEpoxyModelView(Context c) {
        this(c, null, 6, 0);
    }

    public GenresItemEpoxyModelView(Context c, AttributeSet attrs) {
        this(c, attrs, 4, 0);
    }

    public final GenresOption getGenresOption() {
        GenresOption genresOption = this.genresOption;
        if (genresOption == null) {
            // genresOption acts as a lateinit property: reading it before setGenresOption throws
            // instead of returning null.
            throw new UninitializedPropertyAccessException("lateinit property genresOption has not been initialized");
        }
        return genresOption;
    }

    public final View.OnClickListener getOnItemSelectedListener() {
        // Returns null until setOnItemSelectedListener has been called with a listener.
        return onItemSelectedListener;
    }

    public final void setGenresOption(GenresOption genresOption) {
        this.genresOption = genresOption;
    }

    public final void setItemSelected(boolean isItemSelected) {
        this.itemSelected = isItemSelected;
    }

    public final void setOnItemSelectedListener(View.OnClickListener clickListener) {
        this.onItemSelectedListener = clickListener;
    }
}
