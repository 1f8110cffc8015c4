/*
 * Animator listener that runs an optional callback when an animation starts. For cancel, end and
 * repeat it only checks that the animator argument is non-null.
 */
package app.support;

import kotlin.jvm.functions.Function0;
import android.animation.Animator;

public final class AnimatorStartListener implements Animator.AnimatorListener {
    public final Function0 onStart;

    public AnimatorStartListener(Function0 function0) {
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
        Function0 function0 = this.onStart;
        // With no callback the start event is ignored, so passing null is allowed.
        if (function0 != null) {
            function0.invoke();
        }
    }
}
