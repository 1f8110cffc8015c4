/*
 * Animates changes to primary and secondary progress from the current value to the new one along
 * an accelerate-decelerate curve, unless animate is false. Each kind of progress keeps one lazily
 * created ValueAnimator, which is cancelled and retargeted whenever a new value arrives. Both
 * animators are cancelled when the view leaves the window.
 */
package com.telvazo.common.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;

public class SmoothProgressBar extends ProgressBar {
    /**
     * A single interpolator instance is shared by every bar.
     */
    public static final AccelerateDecelerateInterpolator INTERPOLATOR = new AccelerateDecelerateInterpolator();

    /**
     * When false, the setters apply values immediately; changing it does not stop an animation
     * that is already running.
     */
    public boolean animate = true;

    public ValueAnimator progressAnimator, secondaryProgressAnimator;

    public SmoothProgressBar(Context ctx) {
        super(ctx);
    }

    public SmoothProgressBar(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public SmoothProgressBar(Context ctx, AttributeSet attrs, int style) {
       super(ctx, attrs, style);
    }


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops update callbacks from setting progress on a detached view.
        if (progressAnimator != null) progressAnimator.cancel();
        if (secondaryProgressAnimator != null) secondaryProgressAnimator.cancel();
    }

    @Override
    public synchronized void setProgress(int progress) {
        if (!animate) {
            super.setProgress(progress);
            return;
        }

        // The running animation is cancelled first, so the new one starts from the value currently
        // shown rather than from the old start.
        if (progressAnimator != null) progressAnimator.cancel();
        if (progressAnimator == null) {
            // The animator is created on first use, so its listener is attached only once.
            progressAnimator = ValueAnimator.ofInt(getProgress(), progress);
            progressAnimator.setInterpolator(INTERPOLATOR);

            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // This calls the ProgressBar setter directly, because going through this
                    // class's setProgress would start a new animation on every frame.
                    SmoothProgressBar.super.setProgress((Integer) animation.getAnimatedValue());
                }
            });
        } else {
            progressAnimator.setIntValues(getProgress(), progress);
        }

        progressAnimator.start();
    }


    @Override
    public synchronized void setSecondaryProgress(int secondaryProgress) {
        if (!animate) {
            super.setSecondaryProgress(secondaryProgress);
            return;
        }

        if (secondaryProgressAnimator != null) secondaryProgressAnimator.cancel();
        if (secondaryProgressAnimator == null) {
            secondaryProgressAnimator = ValueAnimator.ofInt(getSecondaryProgress(), secondaryProgress);
            secondaryProgressAnimator.setInterpolator(INTERPOLATOR);

            secondaryProgressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // This also bypasses the overriding setter, for the same reason as primary
                    // progress.
                    SmoothProgressBar.super.setSecondaryProgress((Integer) animation.getAnimatedValue());
                }
            });
        } else {
            secondaryProgressAnimator.setIntValues(getSecondaryProgress(), secondaryProgress);
        }

        secondaryProgressAnimator.start();
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }
}
