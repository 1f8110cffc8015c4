/*
 * Animator listener whose four callbacks all do nothing; FloatingMissionButtonView.hide attaches
 * it alongside the listener that hides the button.
 */
package com.telvazo.live.legacy.custom.view;

import android.animation.Animator;

/**
 * blank animator listener
 */
public final class EmptyAnimatorListener implements Animator.AnimatorListener {

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {

    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
