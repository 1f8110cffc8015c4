/*
 * A FrameLayout that inflates the gift-history loader layout, adds it as its child and treats the
 * root of that layout as a Lottie animation view. It has no state; it only builds this view tree,
 * and the short constructors reach the three-argument one through the default-argument form.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.epoxy.history;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.telvazo.live.legacy.R;

public final class GiftHistoryLoaderEpoxyView extends FrameLayout {

    // Default-argument constructor: bit 2 of mask drops attrs, the style is always 0.
    public GiftHistoryLoaderEpoxyView(Context c, AttributeSet attrs, int mask, int marker) {
        // Mask 6 gives 6 & 2 = 2 and null attrs; mask 4 gives 0 and keeps them.
        this(c, (mask & 2) != 0 ? null : attrs, 0);
    }

    public GiftHistoryLoaderEpoxyView(
        Context c,
        AttributeSet attrs,
        int defStyle
    ) {
        super(c, attrs, defStyle);
        Intrinsics.checkNotNullParameter(c, "c");
        // The root is inflated with this as its parent but not attached, so the addView on the
        // next line adds it exactly once.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.chip_gift_history_loader, this, false);
        addView(rootView);
        // If the layout root is any type other than LottieAnimationView, the cast below throws
        // ClassCastException and the view can't be built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root must be the loader animation.
        LottieAnimationView animationView = (LottieAnimationView) rootView;
    }

    public GiftHistoryLoaderEpoxyView(Context c) {
        this(c, null, 6, 0);
        Intrinsics.checkNotNullParameter(c, "c");
    }

    public GiftHistoryLoaderEpoxyView(Context c, AttributeSet attrs) {
        this(c, attrs, 4, 0);
        Intrinsics.checkNotNullParameter(c, "c");
    }
}
