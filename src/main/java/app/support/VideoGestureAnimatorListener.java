/*
 * Animator listener for a video gesture view that resets the view's rwCounter to zero when an
 * animation ends. Start, repeat and cancel only check that the animator is non-null.
 */
package app.support;

import android.animation.Animator;

import com.telvazo.android.presentation.vod.mediacontroller.VideoGestureView;

public final class VideoGestureAnimatorListener implements Animator.AnimatorListener {

    public final VideoGestureView view;

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // ValueAnimator also calls onAnimationEnd after onAnimationCancel, so a cancelled run
        // resets the counter as well.
        view.rwCounter = 0;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    public VideoGestureAnimatorListener(VideoGestureView view) {
        this.view = view;
    }
}
