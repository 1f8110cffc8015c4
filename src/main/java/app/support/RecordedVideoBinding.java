/*
 * Holds the typed views of the recorded video screen: a parent layout, the frame that hosts the
 * video fragment, the event-ended overlay, a Lottie loading animation and the seek indicator
 * overlay. Like the header binding, it has no bind method, so the caller looks up each view and
 * passes it to the public constructor.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.eventend.EventEndView;
import com.telvazo.live.legacy.features.recordedevent.player.VideoControlViewOverlay;

/** Typed views of the fragment_recorded_video layout. */
public final class RecordedVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clParentVideo;

    @NonNull
    public final FrameLayout containerVideoFragment;

    @NonNull
    public final EventEndView eventEndedOverlayView;

    @NonNull
    public final LottieAnimationView loaderAnimation;

    @NonNull
    public final VideoControlViewOverlay seekVideoIndicatorOverlay;

    /**
     * Stores each reference unchanged. The root arrives as its own argument, apart from
     * clParentVideo, and getRoot returns only rootView.
     */
    public RecordedVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clParentVideo, @NonNull FrameLayout containerVideoFragment,
            @NonNull EventEndView eventEndedOverlayView,
            @NonNull LottieAnimationView loaderAnimation,
            @NonNull VideoControlViewOverlay seekVideoIndicatorOverlay) {
        this.rootView = rootView;
        this.clParentVideo = clParentVideo;
        this.containerVideoFragment = containerVideoFragment;
        this.eventEndedOverlayView = eventEndedOverlayView;
        this.loaderAnimation = loaderAnimation;
        this.seekVideoIndicatorOverlay = seekVideoIndicatorOverlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
