/*
 * Forwards animator callbacks to one replaceable end callback. The holder exposes a single
 * dispatcher to register on animators, and each time an animation ends it calls the
 * AnimationEndCallback currently stored in listener. Every other animator event is only
 * null-checked and then ignored.
 */
package app.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorListenerHolder {
    public final AnimationEndDispatcher animationListener = new AnimationEndDispatcher();
    /**
     * Read at dispatch time rather than captured, so it can be set or swapped after the dispatcher
     * is attached; while it is null, endings are silent.
     */
    public AnimationEndCallback listener;

    public interface AnimationEndCallback {
        void onEnd(Animator animator);
    }

    public final class AnimationEndDispatcher extends AnimatorListenerAdapter {
        public AnimationEndDispatcher() {
        }

        @Override
        public final void onAnimationCancel(Animator animator) {
            // No callback on cancel, but Android's Animator.cancel() also delivers onAnimationEnd,
            // so a cancelled animation still reaches the callback through the end path.
            Intrinsics.checkNotNullParameter(animator, "animation");
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            Intrinsics.checkNotNullParameter(animator, "animation");
            AnimationEndCallback animationEndCallback = AnimatorListenerHolder.this.listener;
            if (animationEndCallback != null) {
                animationEndCallback.onEnd(animator);
            }
        }

        @Override
        public final void onAnimationPause(Animator animator) {
            Intrinsics.checkNotNullParameter(animator, "animation");
        }

        @Override
        public final void onAnimationRepeat(Animator animator) {
            Intrinsics.checkNotNullParameter(animator, "animation");
        }

        @Override
        public final void onAnimationResume(Animator animator) {
            Intrinsics.checkNotNullParameter(animator, "animation");
        }

        @Override
        public final void onAnimationStart(Animator animator) {
            Intrinsics.checkNotNullParameter(animator, "animation");
        }
    }
}
