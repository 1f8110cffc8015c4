/*
 * Acts as a Glide bitmap target for an ImageView and makes the header icon overlay in the
 * fragment's binding visible once loading ends, whether it succeeds or fails. Each callback first
 * lets the parent class update the ImageView and then reads the fragment's binding. A null binding
 * raises an uninitialized-property exception, so these callbacks must only arrive after the
 * fragment has set its binding.
 */
package app.support;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import com.telvazo.live.legacy.features.home.details.EventDetailsAndWaitingRoomFragment;

public final class EventBannerTarget extends BitmapImageViewTarget {
    public final EventDetailsAndWaitingRoomFragment this$0;

    public EventBannerTarget(final EventDetailsAndWaitingRoomFragment this$0, final ImageView imageView) {
        super(imageView);
        this.this$0 = this$0;
    }

    @Override
    public void onLoadFailed(final Drawable drawable) {
        super.onLoadFailed(drawable);
        final EventDetailBinding binding = this.this$0.binding;
        if (binding != null) {
            final View iconOverlay = binding.includedHeader.iconOverlay;
            Intrinsics.checkNotNullExpressionValue(iconOverlay, "binding.chipStreamer.iconOverlay");
            // The overlay shows even when the banner fails to load.
            iconOverlay.setVisibility(View.VISIBLE);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        // The call above always throws, so this throw is never reached and only ends the method
        // without a return.
        throw null;
    }

    @Override
    public void onResourceReady(final Bitmap resource, final Transition<? super Bitmap> dataSourceInfo) {
        final Bitmap bitmap = resource;
        // A null resource throws here, before the ImageView is touched.
        Intrinsics.checkNotNullParameter(bitmap, "resource");
        super.onResourceReady(bitmap, dataSourceInfo);
        final EventDetailBinding binding = this.this$0.binding;
        if (binding != null) {
            final View iconOverlay = binding.includedHeader.iconOverlay;
            Intrinsics.checkNotNullExpressionValue(iconOverlay, "binding.chipStreamer.iconOverlay");
            iconOverlay.setVisibility(View.VISIBLE);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
