/*
 * Keeps a FloatingRenderer's state in step with an Animator: RUNNING once the animation starts,
 * STOPPED once it is cancelled or ends.
 */
package app.support;

import android.animation.Animator;

import com.telvazo.common.views.floatingView.FloatingRenderer;

public final class FloatingRendererListener implements Animator.AnimatorListener {
   public final FloatingRenderer renderer;

   public FloatingRendererListener(FloatingRenderer renderer) {
      this.renderer = renderer;
   }

   /**
    * Android calls onAnimationEnd after onAnimationCancel, so a cancelled run writes STOPPED
    * twice; both writes agree.
    */
   @Override
   public final void onAnimationCancel(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
      this.renderer.state = FloatingRenderer.State.STOPPED;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
      FloatingRenderer renderer = this.renderer;
      renderer.state = FloatingRenderer.State.STOPPED;
   }

   /**
    * Repeats leave state alone, so a repeating animation stays RUNNING until it ends or is
    * cancelled.
    */
   @Override
   public final void onAnimationRepeat(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
   }

   @Override
   public final void onAnimationStart(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
      this.renderer.state = FloatingRenderer.State.RUNNING;
   }
}
