/*
 * Glide callbacks for the load that PendingTintedLoad starts after layout. A failed load sets
 * errorText on the owner's messageView and hides the image so the text beneath shows. A successful
 * load shows the image again. Owner and text are read through the PendingTintedLoad held in the
 * field.
 */
package com.telvazo.android.common.customview;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public final class TintedLoadListener implements RequestListener {
    public final PendingTintedLoad pendingTintedLoad;

    @Override
    public final boolean onLoadFailed(GlideException e, Object resource, Target target, boolean isFirstResource) {
        pendingTintedLoad.owner.messageView.setText(pendingTintedLoad.errorText);
        pendingTintedLoad.owner.imageView.setVisibility(View.INVISIBLE);
        // True tells Glide the failure is handled, so it is not forwarded to the target.
        return true;
    }

    @Override
    public final boolean onResourceReady(Object loadedResource, Object resource, Target target, DataSource dataSource, boolean isFirstResource) {
        pendingTintedLoad.owner.imageView.setVisibility(View.VISIBLE);
        // False lets Glide set the image on the ImageView in the normal way.
        return false;
    }

    public TintedLoadListener(PendingTintedLoad pendingTintedLoad) {
        this.pendingTintedLoad = pendingTintedLoad;
    }
}
