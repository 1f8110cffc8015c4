package app.support;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.telvazo.android.presentation.home.adapter.epoxy.l3.LiveHeroCarouselItemEpoxyView;

/**
 * Crops a small square from the top-right of the loaded image, blurs it and shows it behind the
 * hero.
 */
public final class HeroBlurImageTarget extends ImageViewTarget2 {
    public final LiveHeroCarouselItemEpoxyView view;

    public HeroBlurImageTarget(LiveHeroCarouselItemEpoxyView liveHeroCarouselItemEpoxyView, ImageView imageView) {
        super(imageView);
        this.view = liveHeroCarouselItemEpoxyView;
    }

    @Override
    public final void onResourceReady(Object obj, DataSourceInfo dataSourceInfo) {
        Bitmap bitmap = (Bitmap) obj;
        Intrinsics.checkNotNullParameter(bitmap, "resource");
        super.onResourceReady(bitmap, dataSourceInfo);
        StringBuilder builder = AppUtils2.startStringBuilder("resource dimensions ");
        builder.append(bitmap.getWidth());
        builder.append(' ');
        builder.append(bitmap.getHeight());
        LogHub.debug(builder.toString());
        // Images 400 px wide or narrower only get the normal display, with no blurred patch.
        if (bitmap.getWidth() <= 400) {
            return;
        }
        // Example at density 3: 1080 px wide gives x 936 and y 48, a 96 px square ending at x
        // 1032.
        int cropX = bitmap.getWidth() - this.view.getResources().getDimensionPixelSize(com.telvazo.android.R.dimen.auth_dimen_48dp);
        int dimensionPixelSize = this.view.getResources().getDimensionPixelSize(com.telvazo.android.R.dimen.auth_dimen_16dp);
        int cropSize = this.view.getResources().getDimensionPixelSize(com.telvazo.android.R.dimen.auth_dimen_32dp);
        // The bitmap must be at least 48dp tall (16dp offset plus 32dp side), otherwise
        // createBitmap throws.
        Bitmap blurredBackgroundImageBitmap = Bitmap.createBitmap(bitmap, cropX, dimensionPixelSize, cropSize, cropSize);
        ImageRequestManager requestManager = this.view.getBookshelfUtils().requestManager;
        // A null manager, holder or request skips the blur quietly.
        if (requestManager != null) {
            BlurHelper.getInstance().getClass();
            BlurHelper.blur(blurredBackgroundImageBitmap, 8);
            ImageRequestHolder request = requestManager.load(blurredBackgroundImageBitmap);
            if (request != null) {
                ImageRequest imageRequest = (ImageRequest) request.get();
                if (imageRequest != null) {
                    imageRequest.into((ImageView) this.view.findViewById(com.telvazo.agora.R.id.blurred_background_image_view));
                }
            }
        }
    }
}
