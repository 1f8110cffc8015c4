/*
 * Animator listener for an AlohaCustomAlert. When the animation starts, it makes the alert's text
 * view visible but fully transparent; cancel, end and repeat only check their argument.
 */
package app.support;

import android.animation.Animator;
import android.view.View;

import com.telvazo.common.alohacustom.AlohaCustomAlert;

public final class AlertAnimationListener implements Animator.AnimatorListener {
   public final AlohaCustomAlert alert;

   @Override
   public final void onAnimationStart(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
      // Alpha drops to zero before the view is made visible, so the text is never drawn at its old
      // opacity.
      alert.alertBinding.tvText.setAlpha(0.0F);
      alert.alertBinding.tvText.setVisibility(View.VISIBLE);
   }

   public AlertAnimationListener(AlohaCustomAlert alert) {
      this.alert = alert;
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
}
