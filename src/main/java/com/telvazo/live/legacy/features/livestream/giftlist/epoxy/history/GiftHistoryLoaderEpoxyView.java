/*
 * A FrameLayout that shows the loading state of the gift history list. It inflates a layout whose
 * root element is a LottieAnimationView and adds it as its only child.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.epoxy.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.telvazo.live.legacy.R;

public final class GiftHistoryLoaderEpoxyView extends FrameLayout {
    public GiftHistoryLoaderEpoxyView(Context c, AttributeSet attrs, int defStyle) {
        super(c, attrs, defStyle);
        // The layout is inflated with attachToRoot false and then added, so `inflate` is the
        // layout's own root and not this view.
        final View inflate = LayoutInflater.from(getContext()).inflate(R.layout.chip_gift_history_loader_2, this, false);
        this.addView(inflate);
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root must be a LottieAnimationView, or this cast throws ClassCastException
        // while the view is being built.
        final LottieAnimationView lottieAnimationView = (LottieAnimationView)inflate;
    }

    public GiftHistoryLoaderEpoxyView(Context c) {
        this(c, null, 0);
    }

    public GiftHistoryLoaderEpoxyView(Context c, AttributeSet attrs) {
        this(c, attrs, 0);
    }
}
