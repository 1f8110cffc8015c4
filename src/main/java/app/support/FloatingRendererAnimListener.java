/*
 * Animator listener that mirrors an animation's lifecycle into the renderer's state: start sets
 * RUNNING, and end or cancel set STOPPED.
 */
package app.support;

import android.animation.Animator;

import com.telvazo.common.views.floatingView.FloatingRenderer;

public final class FloatingRendererAnimListener implements Animator.AnimatorListener {
    public final FloatingRenderer renderer;

    public FloatingRendererAnimListener(FloatingRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // Android also calls onAnimationEnd after onAnimationCancel, so a cancel writes STOPPED
        // twice, and both writes agree.
        this.renderer.state = FloatingRenderer.State.STOPPED;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        this.renderer.state = FloatingRenderer.State.STOPPED;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // Repeats leave the state untouched, so a repeating animation stays RUNNING until it ends
        // or is cancelled.
        Intrinsics.checkNotNullParameter(animator, "animator");

    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        this.renderer.state = FloatingRenderer.State.RUNNING;
    }
}
