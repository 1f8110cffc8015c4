/*
 * Resets the ffCounter of a VideoGestureView to 0 when an animation it listens to ends; the start,
 * repeat and cancel callbacks only check that the animator is non-null. Android's Animator also
 * calls onAnimationEnd after a cancel, so a cancelled animation resets the counter too.
 */
package app.support;

import android.animation.Animator;

import com.telvazo.android.presentation.vod.mediacontroller.VideoGestureView;

public final class GestureViewAnimatorListener implements Animator.AnimatorListener {
    public final VideoGestureView view;

    public GestureViewAnimatorListener(VideoGestureView videoGestureView) {
        this.view = videoGestureView;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        this.view.ffCounter = 0;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
