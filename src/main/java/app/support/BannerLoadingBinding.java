/*
 * Wraps a tree of three ImageViews, giving typed fields for them and for the root. There is no
 * inflate, so the caller provides the tree. bind looks the views up in turn and throws on the
 * first missing one.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the view_banner_loading layout. */
public final class BannerLoadingBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView imageThumbnail;

    private BannerLoadingBinding(@NonNull View rootView, @NonNull ImageView bannerImage,
            @NonNull ImageView closeButton, @NonNull ImageView imageThumbnail) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.closeButton = closeButton;
        this.imageThumbnail = imageThumbnail;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerLoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Field names differ from the ids: bannerImage is found under img_banner and
            // closeButton under btn_close. A rename in the layout must follow the ids here, not
            // the field names.
            id = R.id.img_banner;
            ImageView bannerImage = rootView.findViewById(id);
            if (bannerImage == null) {
                break missingId;
            }
            id = R.id.btn_close;
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.image_thumbnail;
            ImageView imageThumbnail = rootView.findViewById(id);
            if (imageThumbnail == null) {
                break missingId;
            }
            // Reached only when all three lookups returned non-null views.
            return new BannerLoadingBinding(rootView, bannerImage, closeButton, imageThumbnail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
