/*
 * View binding for a promo banner layout. bind looks up the close button, banner image and
 * gradient view inside a ConstraintLayout root and wraps them. It fails at once when any of them
 * is missing.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

public final class PromoBannerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageButton btnClose;
    public final ImageView imgBanner;
    public final View vwHfGradient;

    public PromoBannerBinding(ConstraintLayout constraintLayout, AppCompatImageButton appCompatImageButton, ImageView imageView, View view) {
        this.rootView = constraintLayout;
        this.btnClose = appCompatImageButton;
        this.imgBanner = imageView;
        this.vwHfGradient = view;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static PromoBannerBinding bind(View view) {
        // i tracks the ID being looked up, so the exception names the first missing view. For
        // example, if img_banner is absent, i still holds R.id.img_banner when the lookups stop.
        int i = R.id.btn_close;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewFinder.findChildView(i, view);
        if (appCompatImageButton != null) {
            i = R.id.img_banner;
            ImageView imageView = (ImageView) ViewFinder.findChildView(i, view);
            if (imageView != null) {
                i = R.id.vw_hf_gradient;
                View gradientView = ViewFinder.findChildView(i, view);
                if (gradientView != null) {
                    // The root is cast, so the view passed in must be a ConstraintLayout or a
                    // ClassCastException is thrown.
                    return new PromoBannerBinding((ConstraintLayout) view, appCompatImageButton, imageView, gradientView);
                }
            }
        }
        // Reached only when a lookup returns null; the message gives the resource name of that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

}
