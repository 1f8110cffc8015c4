/*
 * One-shot layout listener that SmartImageView.setImageUri(uri, errorText, colorResId) registers
 * when no positive size is known yet. On the first global layout it unregisters itself, stores the
 * frame's size and records the URI on the owner. It then starts a cross-faded Glide load that uses
 * the owner's placeholder drawable as both placeholder and error image, with TintedLoadListener
 * showing errorText on failure.
 */
package com.telvazo.android.common.customview;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.view.ViewTreeObserver;

import com.bumptech.glide.Glide;
import com.telvazo.android.GoPlay;

public final class PendingTintedLoad implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SmartImageView owner;
    public final String uri;
    public final String errorText;

    @Override
    public final void onGlobalLayout() {
        // Removing the listener first keeps it one-shot, so later layout passes do not restart the
        // load.
        owner.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int lw = owner.getWidth();
        int lh = owner.getHeight();
        owner.setImageDimension(lw, lh);
        owner.imageUri = uri;
        Glide.with(GoPlay.instance)
                .load(owner.imageUri)
                .apply(new RequestOptions()
                        .placeholder(owner.placeholder)
                        .error(owner.placeholder))
                .listener(new TintedLoadListener(this))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(owner.imageView);
    }

    public PendingTintedLoad(SmartImageView owner, String uri, String errorText) {
        this.owner = owner;
        this.uri = uri;
        this.errorText = errorText;
    }
}
