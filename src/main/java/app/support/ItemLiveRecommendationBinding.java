/*
 * Holds the views of a live recommendation card: a ConstraintLayout root, the recommendation image
 * and the FrameLayout container around it, time and title texts, and a nested ConstraintLayout for
 * the scheduled live indicator. The caller passes every view to the public constructor. The
 * constructor stores them, and getRoot returns the root without a cast.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the item_live_recommendation layout. */
public final class ItemLiveRecommendationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView recommendationImage;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final TextView recommendationTime;

    @NonNull
    public final TextView recommendationTitle;

    /**
     * Typed as ConstraintLayout, so callers can treat the indicator as a layout of its own rather
     * than a plain view.
     */
    @NonNull
    public final ConstraintLayout scheduleLiveIndicator;

    /**
     * Arguments are taken in this order, with the image before its container. Swapping the two
     * TextView arguments still compiles but binds the time and title views the wrong way round.
     */
    public ItemLiveRecommendationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView recommendationImage, @NonNull FrameLayout imageContainer,
            @NonNull TextView recommendationTime, @NonNull TextView recommendationTitle,
            @NonNull ConstraintLayout scheduleLiveIndicator) {
        this.rootView = rootView;
        this.recommendationImage = recommendationImage;
        this.imageContainer = imageContainer;
        this.recommendationTime = recommendationTime;
        this.recommendationTitle = recommendationTitle;
        this.scheduleLiveIndicator = scheduleLiveIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
