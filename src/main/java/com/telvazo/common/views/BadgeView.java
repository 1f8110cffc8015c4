/*
 * Image view that starts with the badge drawable: the shorter constructors chain to the
 * three-argument one, which sets the image after the superclass has read the attributes.
 */
package com.telvazo.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvazo.common.R;

public final class BadgeView extends AppCompatImageView {
    public BadgeView(Context c) {
        this(c, null);
    }

    public BadgeView(Context c, AttributeSet attrs) {
        this(c, attrs, 0);
    }

    public BadgeView(Context c, AttributeSet attrs, int defStyle) {
        super(c, attrs, defStyle);
        setImageResource(R.drawable.goplay_badge_drawable);
    }
}
