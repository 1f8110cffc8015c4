/*
 * Glide image target for a live carousel item. It shows the loaded bitmap in its view. For bitmaps
 * wider than 400 pixels it then cuts a small square from near the top-right corner, blurs it and
 * loads the blurred copy into the item's background image view.
 */
package app.support;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import com.telvazo.android.presentation.home.adapter.epoxy.l3.LiveCarouselItemEpoxyView;

public final class CarouselBlurTarget extends BitmapImageViewTarget {
   public final LiveCarouselItemEpoxyView carouselView;

   public CarouselBlurTarget(LiveCarouselItemEpoxyView carouselView, ImageView view) {
      super(view);
      this.carouselView = carouselView;
   }

   @Override
   public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
      Intrinsics.checkNotNullParameter(resource, "resource");
      super.onResourceReady(resource, transition);
      LogHub.debug(AppUtils2.startStringBuilder("resource dimensions ").append(resource.getWidth()).append(' ')
            .append(resource.getHeight()).toString());
      if (resource.getWidth() > 400) {
         int w = this.carouselView.getResources().getDimensionPixelSize(com.telvazo.android.R.dimen.auth_dimen_48dp);
         int h = this.carouselView.getResources().getDimensionPixelSize(com.telvazo.android.R.dimen.auth_dimen_16dp);
         int wh = this.carouselView.getResources().getDimensionPixelSize(com.telvazo.android.R.dimen.auth_dimen_32dp);
         // The square starts w pixels left of the right edge and h pixels down, with side wh. With
         // w = 144, a 1000-pixel-wide bitmap gives a square starting at x = 856. createBitmap
         // throws if the square falls outside the bitmap.
         Bitmap blurredImage = Bitmap.createBitmap(resource, resource.getWidth() - w, h, wh, wh);
         RequestManager requestManager = this.carouselView.getBookshelfUtils().requestManager;
         // Without a request manager the blurred background is skipped silently.
         if (requestManager != null) {
            requestManager.load(BlurHelper.blur(blurredImage, 8))
                  .into((ImageView) this.carouselView.findViewById(com.telvazo.agora.R.id.blurred_background_image_view));
         }
      }

   }
}
