/*
 * Glide callbacks for the load that PendingUrlLoad starts after layout. A failed load puts
 * errorText into the owner's messageView and hides the image, so the text drawn underneath shows
 * through. A successful load makes the image visible again. Both methods reach the owner and the
 * text through the PendingUrlLoad held in the field.
 */
package com.telvazo.android.common.customview;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public final class ErrorTextListener implements RequestListener {
    public final PendingUrlLoad pendingUrlLoad;

    @Override
    public final boolean onLoadFailed(GlideException e, Object resource, Target target, boolean isFirstResource) {
        pendingUrlLoad.owner.messageView.setText(pendingUrlLoad.errorText);
        pendingUrlLoad.owner.imageView.setVisibility(View.INVISIBLE);
        // Returning true marks the failure as handled, so Glide does not pass it on to the target.
        return true;
    }

    @Override
    public final boolean onResourceReady(Object loadedResource, Object resource, Target target, DataSource dataSource, boolean isFirstResource) {
        pendingUrlLoad.owner.imageView.setVisibility(View.VISIBLE);
        // Returning false lets Glide set the loaded image on the ImageView as usual.
        return false;
    }

    public ErrorTextListener(PendingUrlLoad pendingUrlLoad) {
        this.pendingUrlLoad = pendingUrlLoad;
    }
}
