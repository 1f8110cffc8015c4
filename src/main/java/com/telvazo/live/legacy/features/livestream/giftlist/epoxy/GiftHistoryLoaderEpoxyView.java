/*
 * A FrameLayout used as the gift history loading row; each constructor chains down to the
 * three-argument one, which inflates the loader layout into this view.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.epoxy;

import adb.ChipGiftHistoryLoaderBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/** Loader Gift in history */
public final class GiftHistoryLoaderEpoxyView extends FrameLayout {
	public GiftHistoryLoaderEpoxyView(Context context) {
		this(context, null);
	}
	
	public GiftHistoryLoaderEpoxyView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public GiftHistoryLoaderEpoxyView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// With attachToRoot true the inflated layout becomes a child of this frame, so no
		// reference to the binding needs to be kept.
		ChipGiftHistoryLoaderBinding.inflate(LayoutInflater.from(getContext()), this, true);
	}
}
