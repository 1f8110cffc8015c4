/*
 * Makes an animator listener that acts only when an animation starts: each start event runs the
 * stored callback, while cancel, end and repeat only check their argument for null.
 */
package app.support;

import android.animation.Animator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AnimatorCallbackListener implements Animator.AnimatorListener {
    public final Function0<Unit> onStart;

    public AnimatorCallbackListener(Function0<Unit> function0) {
        this.onStart = function0;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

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
        Function0<Unit> function0 = this.onStart;
        // The callback may be null, in which case an animation start has no effect beyond the null
        // check.
        if (function0 != null) {
            function0.invoke();
        }
    }
}
