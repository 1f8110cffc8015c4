/*
 * Binds the recorded event player layout: an animation view, a frame layout, and an included
 * banner-loading layout that is bound through that layout's own bind method. bind looks up the
 * three ids in order and throws, naming the first id it cannot find. inflate produces the layout
 * and passes it to bind.
 */
package com.telvazo.live.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.support.BannerLoadingBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.telvazo.live.legacy.R;

/** Typed views of the fragment_recorded_event_player layout. */
public final class FragmentRecordedEventPlayerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LottieAnimationView loaderAnimation;

    @NonNull
    public final FrameLayout mediaPlayerFragment;

    @NonNull
    public final BannerLoadingBinding viewBannerLoading;

    private FragmentRecordedEventPlayerBinding(@NonNull View rootView,
            @NonNull LottieAnimationView loaderAnimation, @NonNull FrameLayout mediaPlayerFragment,
            @NonNull BannerLoadingBinding viewBannerLoading) {
        this.rootView = rootView;
        this.loaderAnimation = loaderAnimation;
        this.mediaPlayerFragment = mediaPlayerFragment;
        this.viewBannerLoading = viewBannerLoading;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecordedEventPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent.
        // Attaching happens below only when requested.
        View root = inflater.inflate(R.layout.fragment_recorded_event_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecordedEventPlayerBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks to the throw after this block, carrying its id.
        missingId: {
            id = R.id.loader_animation;
            LottieAnimationView loaderAnimation = rootView.findViewById(id);
            if (loaderAnimation == null) {
                break missingId;
            }
            id = R.id.mediaPlayerFragment;
            FrameLayout mediaPlayerFragment = rootView.findViewById(id);
            if (mediaPlayerFragment == null) {
                break missingId;
            }
            id = R.id.view_banner_loading;
            // The include's root is found in the outer layout and only then passed to the nested
            // binding's bind, so the nested binding works on a view known to exist.
            View viewBannerLoadingView = rootView.findViewById(id);
            if (viewBannerLoadingView == null) {
                break missingId;
            }
            BannerLoadingBinding viewBannerLoading = BannerLoadingBinding.bind(viewBannerLoadingView);
            return new FragmentRecordedEventPlayerBinding(rootView, loaderAnimation,
                    mediaPlayerFragment, viewBannerLoading);
        }
        // Converts the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
