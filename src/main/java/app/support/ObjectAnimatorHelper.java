/*
 * Static wrapper around ObjectAnimator.setAutoCancel for a given animator.
 */
package app.support;

import android.animation.ObjectAnimator;

public final class ObjectAnimatorHelper {
   public static void setAutoCancel(ObjectAnimator animator, boolean autoCancel) {
      animator.setAutoCancel(autoCancel);
   }
}
