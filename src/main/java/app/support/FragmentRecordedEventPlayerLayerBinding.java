/*
 * Groups the views of the recorded event player layer under a HandleDrawerLayout root: a
 * background, the content root, guide and overlay views, two guidelines, a loader animation, the
 * media player container and a tooltip view. Two members are themselves bindings, for the
 * recommendation drawer and the banner loading area, so their children are reached through those
 * objects. The public constructor only stores what it is given and does no lookups.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telvazo.common.views.HandleDrawerLayout;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.eventend.EventEndView;
import com.telvazo.live.legacy.features.recordedevent.guideview.DoubleTapGuideView;
import com.telvazo.live.legacy.features.recordedevent.player.VideoControlViewOverlay;

/** Typed views of the fragment_recorded_event_player_layer layout. */
public final class FragmentRecordedEventPlayerLayerBinding implements ViewBinding {
    @NonNull
    private final HandleDrawerLayout rootView;

    @NonNull
    public final AppCompatImageView bottomBackground;

    @NonNull
    public final ConstraintLayout contentRoot;

    @NonNull
    public final DoubleTapGuideView doubleTapGuideView;

    /**
     * Has the same type as the root. The constructor takes the two separately, so whether they are
     * the same view depends on the caller.
     */
    @NonNull
    public final HandleDrawerLayout drawerLayout;

    @NonNull
    public final EventEndView eventEndedOverlayView;

    @NonNull
    public final Guideline landscapeStreamPortraitDeviceBottomGuideline;

    @NonNull
    public final Guideline landscapeStreamPortraitDeviceTopGuideline;

    @NonNull
    public final LottieAnimationView loaderAnimation;

    @NonNull
    public final FrameLayout mediaPlayerFragment;

    /**
     * A nested binding rather than a view, so the drawer content's own children are read through
     * this object's fields.
     */
    @NonNull
    public final RecommendationDrawerBinding recordedDrawerLayoutChild;

    @NonNull
    public final VideoControlViewOverlay seekVideoIndicatorOverlay;

    @NonNull
    public final View tooltipGuideView;

    /**
     * Also a nested binding, for the banner loading part of the layer.
     */
    @NonNull
    public final BannerLoadingBinding viewBannerLoading;

    /**
     * Assigns all fourteen arguments unchanged. Several parameters share a type (two
     * HandleDrawerLayouts, two Guidelines), so a swapped pair would still compile and the argument
     * order must follow the field order exactly.
     */
    public FragmentRecordedEventPlayerLayerBinding(@NonNull HandleDrawerLayout rootView,
            @NonNull AppCompatImageView bottomBackground, @NonNull ConstraintLayout contentRoot,
            @NonNull DoubleTapGuideView doubleTapGuideView,
            @NonNull HandleDrawerLayout drawerLayout, @NonNull EventEndView eventEndedOverlayView,
            @NonNull Guideline landscapeStreamPortraitDeviceBottomGuideline,
            @NonNull Guideline landscapeStreamPortraitDeviceTopGuideline,
            @NonNull LottieAnimationView loaderAnimation, @NonNull FrameLayout mediaPlayerFragment,
            @NonNull RecommendationDrawerBinding recordedDrawerLayoutChild,
            @NonNull VideoControlViewOverlay seekVideoIndicatorOverlay,
            @NonNull View tooltipGuideView, @NonNull BannerLoadingBinding viewBannerLoading) {
        this.rootView = rootView;
        this.bottomBackground = bottomBackground;
        this.contentRoot = contentRoot;
        this.doubleTapGuideView = doubleTapGuideView;
        this.drawerLayout = drawerLayout;
        this.eventEndedOverlayView = eventEndedOverlayView;
        this.landscapeStreamPortraitDeviceBottomGuideline = landscapeStreamPortraitDeviceBottomGuideline;
        this.landscapeStreamPortraitDeviceTopGuideline = landscapeStreamPortraitDeviceTopGuideline;
        this.loaderAnimation = loaderAnimation;
        this.mediaPlayerFragment = mediaPlayerFragment;
        this.recordedDrawerLayoutChild = recordedDrawerLayoutChild;
        this.seekVideoIndicatorOverlay = seekVideoIndicatorOverlay;
        this.tooltipGuideView = tooltipGuideView;
        this.viewBannerLoading = viewBannerLoading;
    }

    @Override
    @NonNull
    public HandleDrawerLayout getRoot() {
        // Returns the HandleDrawerLayout type itself, narrowing ViewBinding's View return so
        // callers need no cast.
        return rootView;
    }

}
