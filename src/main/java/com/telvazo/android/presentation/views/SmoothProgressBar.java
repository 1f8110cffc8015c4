/*
 * Makes primary and secondary progress glide to a new value with an accelerate-decelerate
 * animation instead of jumping. Each kind of progress keeps a single animator, built on first use
 * and then reused with new start and end values. Animator updates call the base ProgressBar setter
 * directly. Animators are cancelled on detach, so they stop driving a view that has left the
 * window.
 */
package com.telvazo.android.presentation.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ProgressBar;

/**
 * A custom implementation of a {@link ProgressBar} that animates the changes to its progress value
 */
public class SmoothProgressBar extends ProgressBar {
    public boolean animate = true;
    public ValueAnimator progressAnimator;
    public ValueAnimator secondaryProgressAnimator;
    /**
     * Static, so one interpolator instance serves every bar.
     */
    public static final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    public SmoothProgressBar(Context context) {
        super(context);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null checks cover bars whose progress was never animated.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }

        if (secondaryProgressAnimator != null) {
            secondaryProgressAnimator.cancel();
        }
    }

    /**
     * If true changes to the progress value will occur as an animation, otherwise no
     * animation will occur and {@link #setProgress(int)} will act just like
     * {@link ProgressBar#setProgress(int)}
     */
    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    @Override
    public synchronized void setProgress(int progress) {
        // With animation off the value is applied at once through the base setter.
        if (!animate) {
            super.setProgress(progress);
            return;
        }

        // Cancelling stops a running animation at its current value, so getProgress returns the
        // value shown now. For example, during a run from 20 to 80, a call for 50 that arrives
        // while the bar shows 40 re-aims the animator from 40 to 50.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }

        if (progressAnimator == null) {
            progressAnimator = ValueAnimator.ofInt(getProgress(), progress);
            progressAnimator.setInterpolator(interpolator);
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    // Don't call SmoothProgressBar.this.setProgress, that will cause infinite loop
                    SmoothProgressBar.super.setProgress((Integer) animator.getAnimatedValue());
                }
            });
        } else {
            // Reusing the animator keeps its single listener; only the range changes.
            progressAnimator.setIntValues(getProgress(), progress);
        }
        progressAnimator.start();
    }

    @Override
    public synchronized void setSecondaryProgress(int progress) {
        if (!animate) {
            super.setSecondaryProgress(progress);
            return;
        }

        // Same cancel, re-aim and restart steps as setProgress, applied to the secondary value.
        if (secondaryProgressAnimator != null) {
            secondaryProgressAnimator.cancel();
        }

        if (secondaryProgressAnimator == null) {
            secondaryProgressAnimator = ValueAnimator.ofInt(getSecondaryProgress(), progress);
            secondaryProgressAnimator.setInterpolator(interpolator);
            secondaryProgressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    // Don't call SmoothProgressBar.this.setSecondaryProgress, that will cause infinite loop
                    SmoothProgressBar.super.setSecondaryProgress((Integer) animator.getAnimatedValue());
                }
            });
        } else {
            secondaryProgressAnimator.setIntValues(getSecondaryProgress(), progress);
        }
        secondaryProgressAnimator.start();
    }
}
