/*
 * Animator listener for a GoPlayStandardVG. When the animation starts, it marks the view open and
 * resets the view's translation on one axis. The end, cancel and repeat callbacks only check that
 * their argument is not null.
 */
package app.support;

import android.animation.Animator;

import com.telvazo.live.legacy.features.livestream.customview.GoPlayStandardVG;

public final class VgAnimatorListener implements Animator.AnimatorListener {

  public final GoPlayStandardVG view;

  public VgAnimatorListener(GoPlayStandardVG view) {
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animator animator) {
    Checks.checkNotNullParameter(animator, "animator");
    this.view.setStateOpen(true);
    // An orientation of 0 resets the Y translation; any other value resets the X translation.
    if (this.view.getOrientation() == 0) {
      this.view.setTranslationY(0.0f);
    } else {
      this.view.setTranslationX(0.0f);
    }
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    Checks.checkNotNullParameter(animator, "animator");
  }

  @Override
  public void onAnimationCancel(Animator animator) {
    Checks.checkNotNullParameter(animator, "animator");
  }

  @Override
  public void onAnimationRepeat(Animator animator) {
    Checks.checkNotNullParameter(animator, "animator");
  }
}
