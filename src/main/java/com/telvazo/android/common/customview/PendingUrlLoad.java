/*
 * One-shot layout listener that SmartImageView.setImageUri(uri, errorText, placeholderResId,
 * errorResId) registers when no positive size is known yet. On the first global layout it
 * unregisters itself, stores the frame's size and records the URI on the owner. It then starts a
 * fitCenter, cross-faded Glide load with the given placeholder and error resources.
 * ErrorTextListener hides the image and shows errorText if the load fails.
 */
package com.telvazo.android.common.customview;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.view.ViewTreeObserver;

import com.bumptech.glide.Glide;
import com.telvazo.android.GoPlay;

public final class PendingUrlLoad implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SmartImageView owner;
    public final String uri;
    /**
     * The constructor takes errorResId before placeholderResId, which is the reverse of the
     * SmartImageView method's parameter order.
     */
    public final int errorResId;
    public final int placeholderResId;
    public final String errorText;

    @Override
    public final void onGlobalLayout() {
        // Unregistering first makes this run once; otherwise each layout pass would start another
        // request.
        owner.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int lw = owner.getWidth();
        int lh = owner.getHeight();
        owner.setImageDimension(lw, lh);
        owner.imageUri = uri;
        Glide.with(GoPlay.instance)
                .load(owner.imageUri)
                .apply(new RequestOptions()
                        .fitCenter()
                        .error(errorResId)
                        .placeholder(placeholderResId))
                .listener(new ErrorTextListener(this))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(owner.imageView);
    }

    public PendingUrlLoad(SmartImageView owner, String uri, int errorResId, int placeholderResId, String errorText) {
        this.owner = owner;
        this.uri = uri;
        this.errorResId = errorResId;
        this.placeholderResId = placeholderResId;
        this.errorText = errorText;
    }
}
