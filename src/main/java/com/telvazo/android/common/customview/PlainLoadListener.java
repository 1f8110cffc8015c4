/*
 * Glide callbacks for the load that PendingPlainLoad starts after layout. A failed load writes
 * errorText into the owner's messageView and hides the image so that text shows through. A
 * successful load makes the image visible again. Owner and text both come from the
 * PendingPlainLoad in the field.
 */
package com.telvazo.android.common.customview;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public final class PlainLoadListener implements RequestListener {
    public final PendingPlainLoad pendingPlainLoad;

    @Override
    public final boolean onLoadFailed(GlideException e, Object resource, Target target, boolean isFirstResource) {
        pendingPlainLoad.owner.messageView.setText(pendingPlainLoad.errorText);
        pendingPlainLoad.owner.imageView.setVisibility(View.INVISIBLE);
        // True marks the failure as handled, so Glide does not forward it to the target.
        return true;
    }

    @Override
    public final boolean onResourceReady(Object loadedResource, Object resource, Target target, DataSource dataSource, boolean isFirstResource) {
        pendingPlainLoad.owner.imageView.setVisibility(View.VISIBLE);
        // False leaves Glide to put the image into the ImageView as normal.
        return false;
    }

    public PlainLoadListener(PendingPlainLoad pendingPlainLoad) {
        this.pendingPlainLoad = pendingPlainLoad;
    }
}
