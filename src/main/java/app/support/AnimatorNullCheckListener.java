package app.support;

import app.support.fx1;

import android.animation.Animator;

/**
 * Animator listener whose callbacks only pass the animator to fx1.checkParameter and otherwise do
 * nothing.
 */
public final class AnimatorNullCheckListener implements Animator.AnimatorListener
{
  public void onAnimationCancel(Animator animator) {
    fx1.checkParameter(animator, "animator");
  }

  public void onAnimationEnd(Animator animator) {
    fx1.checkParameter(animator, "animator");
  }

  public void onAnimationRepeat(Animator animator) {
    fx1.checkParameter(animator, "animator");
  }

  public void onAnimationStart(Animator animator) {
    fx1.checkParameter(animator, "animator");
  }
}
