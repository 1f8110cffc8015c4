/*
 * One-shot layout listener that SmartImageView.setImageUri(uri, errorText) registers on its
 * ImageView's tree observer when no positive size is known yet. On the first global layout it
 * unregisters itself and stores the frame's width and height on the owner. It then records the URI
 * and starts a cross-faded Glide load into the owner's ImageView, with PlainLoadListener handling
 * the result.
 */
package com.telvazo.android.common.customview;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.view.ViewTreeObserver;

import com.bumptech.glide.Glide;
import com.telvazo.android.GoPlay;

public final class PendingPlainLoad implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SmartImageView owner;
    public final String uri;
    public final String errorText;

    @Override
    public final void onGlobalLayout() {
        // Removing the listener first makes this run once; without it, every later layout pass
        // would start the load again.
        owner.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The frame's own size is stored, so later calls on the owner can load at once if both
        // values are positive.
        int lw = owner.getWidth();
        int lh = owner.getHeight();
        owner.setImageDimension(lw, lh);
        owner.imageUri = uri;
        Glide.with(GoPlay.instance)
                .load(owner.imageUri)
                .apply(new RequestOptions())
                .listener(new PlainLoadListener(this))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(owner.imageView);
    }

    public PendingPlainLoad(SmartImageView owner, String uri, String errorText) {
        this.owner = owner;
        this.uri = uri;
        this.errorText = errorText;
    }
}
