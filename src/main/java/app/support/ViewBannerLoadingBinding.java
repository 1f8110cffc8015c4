/*
 * Holds the three views of view_banner_loading under a ConstraintLayout root: a close button, a
 * banner image and a gradient view. The public constructor stores the views it is given without
 * any lookup, and getRoot returns the root narrowed to ConstraintLayout.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the view_banner_loading layout. */
public final class ViewBannerLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton btnClose;

    @NonNull
    public final ImageView imgBanner;

    /**
     * Typed only as View, so only View's own methods are available on it without a cast.
     */
    @NonNull
    public final View vwHfGradient;

    public ViewBannerLoadingBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton btnClose, @NonNull ImageView imgBanner,
            @NonNull View vwHfGradient) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.imgBanner = imgBanner;
        this.vwHfGradient = vwHfGradient;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
