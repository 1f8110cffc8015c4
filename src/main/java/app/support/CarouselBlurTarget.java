package app.support;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.telvazo.android.presentation.home.adapter.epoxy.l3.LiveCarouselItemEpoxyView;

public final class CarouselBlurTarget extends ImageLoadTarget {
   public final LiveCarouselItemEpoxyView carouselView;

   public CarouselBlurTarget(LiveCarouselItemEpoxyView carouselView, ImageView view) {
      this.carouselView = carouselView;
      super(view);
   }

   /**
    * The base target always shows the image. Only images wider than 400 px also get a blurred
    * background.
    */
   @Override
   public final void onResourceReady(Object source, DataSourceInfo transition) {
      Bitmap resource = (Bitmap) source;
      Intrinsics.checkNotNullParameter(resource, "resource");
      super.onResourceReady(resource, transition);
      LogHub.debug(AppUtils2.builder("resource dimensions ").append(resource.getWidth()).append(' ')
            .append(resource.getHeight()).toString());
      if (resource.getWidth() > 400) {
         int w = this.carouselView.getResources().getDimensionPixelSize(com.telvazo.android.R.dimen.auth_dimen_48dp);
         int h = this.carouselView.getResources().getDimensionPixelSize(com.telvazo.android.R.dimen.auth_dimen_16dp);
         int wh = this.carouselView.getResources().getDimensionPixelSize(com.telvazo.android.R.dimen.auth_dimen_32dp);
         // Crops a 32dp square that starts 48dp from the right edge and 16dp from the top. Example
         // at density 2: a 1000 px bitmap gives the crop x 904..968, y 32..96. createBitmap throws
         // if the bitmap is shorter than 48dp.
         Bitmap blurredImage = Bitmap.createBitmap(resource, resource.getWidth() - w, h, wh, wh);
         ImageRequestManager requestManager = this.carouselView.getBookshelfUtils().requestManager;
         // If any of these lookups is null, the blurred background is skipped silently.
         if (requestManager != null) {
            ImageBlur.with().getClass();
            ImageBlur.blur(blurredImage, 8);
            BitmapRequestBuilder request = requestManager.load(blurredImage);
            if (request != null) {
               GlideRequestBuilder builder = (GlideRequestBuilder) request.toRequest();
               if (builder != null) {
                  builder.into((ImageView) this.carouselView.findViewById(com.telvazo.agora.R.id.blurred_background_image_view));
               }
            }
         }
      }

   }
}
