/*
 * Animator listener that acts only on cancel, where it detaches all listeners from the cancelled
 * animator. Start, repeat and end only check that the animator is non-null.
 */
package app.support;

import android.animation.Animator;

public final class AnimatorListenerImpl implements Animator.AnimatorListener {
    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // Clearing every listener here, this one included, leaves a cancelled animator with no
        // listeners attached if it is reused or started again.
        animator.removeAllListeners();
    }
}
