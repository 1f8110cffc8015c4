package app.support;

import app.support.Intrinsics;

import android.animation.Animator;

/**
 * Animator listener whose callbacks only pass the animator to Intrinsics.checkParameter and otherwise do
 * nothing.
 */
public final class AnimatorNullCheckListener implements Animator.AnimatorListener
{
  public void onAnimationCancel(Animator animator) {
    Intrinsics.checkParameter(animator, "animator");
  }

  public void onAnimationEnd(Animator animator) {
    Intrinsics.checkParameter(animator, "animator");
  }

  public void onAnimationRepeat(Animator animator) {
    Intrinsics.checkParameter(animator, "animator");
  }

  public void onAnimationStart(Animator animator) {
    Intrinsics.checkParameter(animator, "animator");
  }
}
