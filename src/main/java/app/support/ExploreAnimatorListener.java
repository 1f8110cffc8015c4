/*
 * Re-enables the explore fragment's next and previous controls when an animation ends. The start,
 * cancel and repeat callbacks do nothing.
 */
package app.support;

import android.animation.Animator;

import com.telvazo.android.presentation.home.fragment.ExploreFragment;

public final class ExploreAnimatorListener implements Animator.AnimatorListener {

  public final ExploreFragment fragment;

  public ExploreAnimatorListener(ExploreFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Both navigation buttons are turned back on together. Nothing in this listener disables them.
   */
  @Override public final void onAnimationEnd(Animator animator) {
    Intrinsics.checkNotNullParameter(animator, "animator");
    fragment.binding.controls.nextButton.setEnabled(true);
    fragment.binding.controls.previousButton.setEnabled(true);
  }

  @Override
  public void onAnimationStart(Animator animation) {
  }

  @Override
  public void onAnimationCancel(Animator animation) {
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
  }
}
