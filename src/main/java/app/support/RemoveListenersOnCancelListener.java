/*
 * Animator listener whose only action is on cancel: it removes every listener from the cancelled
 * animator, itself included, so none of them receives further callbacks from that animator.
 */
package app.support;

import android.animation.Animator;

public final class RemoveListenersOnCancelListener implements Animator.AnimatorListener {
    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        animator.removeAllListeners();
    }

    /**
     * End, repeat and start only check the animator for null.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
