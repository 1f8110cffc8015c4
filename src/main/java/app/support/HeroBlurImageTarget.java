/*
 * Glide bitmap target for a LiveHeroCarouselItemEpoxyView: after showing the loaded bitmap, it
 * logs the bitmap size and, for wide images, cuts a small square from near the right edge, blurs
 * it and loads the result into the view's blurred background image view. Three dimension
 * resources, read each time a bitmap arrives, set the crop position and size.
 */
package app.support;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import com.telvazo.android.presentation.home.adapter.epoxy.l3.LiveHeroCarouselItemEpoxyView;

public final class HeroBlurImageTarget extends BitmapImageViewTarget {
    public final LiveHeroCarouselItemEpoxyView view;

    public HeroBlurImageTarget(LiveHeroCarouselItemEpoxyView liveHeroCarouselItemEpoxyView, ImageView imageView) {
        super(imageView);
        this.view = liveHeroCarouselItemEpoxyView;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        Intrinsics.checkNotNullParameter(bitmap, "resource");
        // The full bitmap is shown through the base class first, so it appears even when the blur
        // step is skipped.
        super.onResourceReady(bitmap, transition);
        StringBuilder builder = AppUtils2.startStringBuilder("resource dimensions ");
        builder.append(bitmap.getWidth());
        builder.append(' ');
        builder.append(bitmap.getHeight());
        LogHub.debug(builder.toString());
        // Bitmaps 400 px wide or narrower get no blurred background.
        if (bitmap.getWidth() <= 400) {
            return;
        }
        // The square starts a fixed distance in from the right edge; with resources of 96, 32 and
        // 64 px, a 1000 px wide bitmap gives a 64 by 64 crop at x 904, y 32. Bitmap.createBitmap
        // throws IllegalArgumentException if the square runs past the bitmap's width or height.
        int cropX = bitmap.getWidth() - this.view.getResources().getDimensionPixelSize(com.telvazo.android.R.dimen.auth_dimen_48dp);
        int dimensionPixelSize = this.view.getResources().getDimensionPixelSize(com.telvazo.android.R.dimen.auth_dimen_16dp);
        int cropSize = this.view.getResources().getDimensionPixelSize(com.telvazo.android.R.dimen.auth_dimen_32dp);
        Bitmap blurredBackgroundImageBitmap = Bitmap.createBitmap(bitmap, cropX, dimensionPixelSize, cropSize, cropSize);
        RequestManager requestManager = this.view.getBookshelfUtils().requestManager;
        // Without a request manager the blur is skipped quietly.
        if (requestManager != null) {
            requestManager.load(BlurHelper.blur(blurredBackgroundImageBitmap, 8))
                    .into((ImageView) this.view.findViewById(com.telvazo.agora.R.id.blurred_background_image_view));
        }
    }
}
