/*
 * On each animator frame, copies the animator's "angle" Integer into the indicator's field f and
 * invalidates the indicator so it redraws. The animator must carry an "angle" value, or unboxing
 * throws.
 */
package app.support;

import android.animation.ValueAnimator;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  public final CircularProgressIndicator indicator;

  public ProgressAnimatorListener(CircularProgressIndicator indicator) {
    super();
    this.indicator = indicator;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    this.indicator.f = ((Integer)animator.getAnimatedValue("angle")).intValue();
    this.indicator.invalidate();
  }
}
