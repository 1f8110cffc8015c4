/*
 * Holds the splash screen's views under a ConstraintLayout root: three Lottie animation views
 * (goClubLogo, patternTop and patternBottom), a guideline and the message TextView. The class
 * defines no inflate or bind method, so the caller looks up every view. Nothing here checks that a
 * view exists.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telvazo.android.R;

/** Typed views of the fragment_splash layout. */
public final class SplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView goClubLogo;

    @NonNull
    public final LottieAnimationView patternBottom;

    @NonNull
    public final LottieAnimationView patternTop;

    @NonNull
    public final Guideline textGuideline;

    @NonNull
    public final TextView textMessage;

    /**
     * Argument order is logo, bottom pattern, then top pattern. Both pattern parameters have the
     * same type, so swapping them still compiles but hands each field the other animation view.
     */
    public SplashBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView goClubLogo, @NonNull LottieAnimationView patternBottom,
            @NonNull LottieAnimationView patternTop, @NonNull Guideline textGuideline,
            @NonNull TextView textMessage) {
        this.rootView = rootView;
        this.goClubLogo = goClubLogo;
        this.patternBottom = patternBottom;
        this.patternTop = patternTop;
        this.textGuideline = textGuideline;
        this.textMessage = textMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
