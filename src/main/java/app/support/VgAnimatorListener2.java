/*
 * Animator listener that acts when the view's animation ends. It turns off the view's
 * animationEnabled flag, runs its optional onPlayFinished callback and clears its current
 * animation. Start, repeat and cancel only check the argument.
 */
package app.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.animation.Animator;

import com.telvazo.live.legacy.features.recordedevent.customview.GoPlayStandardVG;

public final class VgAnimatorListener2 implements Animator.AnimatorListener {

    public final GoPlayStandardVG view;

    public VgAnimatorListener2(GoPlayStandardVG goPlayStandardVG) {
        this.view = goPlayStandardVG;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // Android also calls onAnimationEnd after a cancel, so this cleanup runs for cancelled
        // animations too.
        this.view.animationEnabled = false;
        Function0<Unit> onPlayFinished = this.view.getOnPlayFinished();
        if (onPlayFinished != null) {
            onPlayFinished.invoke();
        }
        // Cleared after the callback, so the callback runs while the current animation is still
        // set.
        this.view.setCurrentAnimation(null);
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
