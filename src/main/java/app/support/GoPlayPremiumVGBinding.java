/*
 * Holds the views of a premium virtual-gift chat row: a sticker frame, gift icon, message, two
 * animation views and a combo marker, under a ConstraintLayout root. The class has only a public
 * constructor, so the creator passes in every view. Nothing here inflates, looks up or null-checks
 * the views, and getRoot returns the root as given.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.livestream.customview.VGComboTextView;

/** Typed views of the goplay_premium_vg layout. */
public final class GoPlayPremiumVGBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flStickers;

    @NonNull
    public final ImageView goplayVgIcon;

    @NonNull
    public final TextView goplayVgMessage;

    /**
     * One of two animation views; the other, lottieVgConfetti, is kept in its own field so each
     * can be driven separately.
     */
    @NonNull
    public final LottieAnimationView lavSuperVg;

    @NonNull
    public final LottieAnimationView lottieVgConfetti;

    @NonNull
    public final VGComboTextView premiumVgComboMarker;

    /**
     * Six child views plus the root, assigned in parameter order.
     */
    public GoPlayPremiumVGBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flStickers, @NonNull ImageView goplayVgIcon,
            @NonNull TextView goplayVgMessage, @NonNull LottieAnimationView lavSuperVg,
            @NonNull LottieAnimationView lottieVgConfetti,
            @NonNull VGComboTextView premiumVgComboMarker) {
        this.rootView = rootView;
        this.flStickers = flStickers;
        this.goplayVgIcon = goplayVgIcon;
        this.goplayVgMessage = goplayVgMessage;
        this.lavSuperVg = lavSuperVg;
        this.lottieVgConfetti = lottieVgConfetti;
        this.premiumVgComboMarker = premiumVgComboMarker;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
