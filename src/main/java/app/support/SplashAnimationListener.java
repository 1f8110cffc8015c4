/*
 * Hides the splash fragment's greeting text as soon as the watched animation begins, then drives
 * two value animators whose updates go to helpers bound to the same fragment.
 */
package app.support;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.PathInterpolator;

import com.telvazo.android.presentation.goclub.fragment.SplashFragment;

/**
 * Only the start event is handled; it schedules the greeting's reveal.
 */
public final class SplashAnimationListener implements Animator.AnimatorListener {
    public final SplashFragment $fragment;

    public SplashAnimationListener(SplashFragment splashFragment) {
        this.$fragment = splashFragment;
    }

    /**
     * Cancel, repeat and end are ignored, so cancelling the watched animation does not stop a
     * reveal that is already scheduled.
     */
    @Override
    public final void onAnimationCancel(Animator animatorRef) {
    }

    @Override
    public final void onAnimationRepeat(Animator animatorRef) {
    }

    @Override
    public final void onAnimationEnd(Animator animatorRef) {
    }

    @Override
    public final void onAnimationStart(Animator animatorRef) {
        SplashBinding splashBinding = this.$fragment.binding;
        // The greeting starts fully transparent; the second animator runs 0 to 1 alongside the first.
        splashBinding.textMessage.setAlpha(0.0f);
        // The first animator spans a narrow range on a path-based easing curve, and each of its
        // values goes to SplashAnimatorUpdater.
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.5984f, 0.60625f);
        valueAnimatorOfFloat.setInterpolator(new PathInterpolator(0.34f, 0.0f, 0.2f, 0.99f));
        final SplashFragment splashFragment = this.$fragment;
        valueAnimatorOfFloat.addUpdateListener(new SplashAnimatorUpdater(splashFragment, 0));
        valueAnimatorOfFloat.setDuration(717L);
        ValueAnimator valueAnimatorOfFloat2 = ValueAnimator.ofFloat(0.0f, 1.0f);
        final SplashFragment splashFragment2 = this.$fragment;
        valueAnimatorOfFloat2.addUpdateListener(new AlphaAnimatorListener2(splashFragment2, 0));
        // The two durations match, so the pair ends together: a 1250 ms delay plus 717 ms means
        // the reveal completes 1967 ms after the start event.
        valueAnimatorOfFloat2.setDuration(717L);
        AnimatorSet animatorSet = new AnimatorSet();
        // The delay applies to the whole set; during it the text stays at the alpha of 0 set
        // above.
        animatorSet.setStartDelay(1250L);
        animatorSet.playTogether(valueAnimatorOfFloat, valueAnimatorOfFloat2);
        animatorSet.start();
    }
}
