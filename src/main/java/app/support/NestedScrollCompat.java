/*
 * Static helpers that pass nested-scrolling events from a scrolling child straight to the matching
 * ViewParent callback. Each returns the parent's answer where the callback has one, and none of
 * them adds checks.
 */
package app.support;

import android.view.View;
import android.view.ViewParent;

public final class NestedScrollCompat {
   public static boolean nestedFling(ViewParent parent, View target, float velocityX, float velocityY, boolean consumed) {
      return parent.onNestedFling(target, velocityX, velocityY, consumed);
   }

   public static boolean nestedPreFling(ViewParent parent, View target, float velocityX, float velocityY) {
      return parent.onNestedPreFling(target, velocityX, velocityY);
   }

   /**
    * The parent records in the consumed array how much of dx and dy it used, and the caller reads
    * that array afterwards.
    */
   public static void nestedPreScroll(ViewParent parent, View target, int dx, int dy, int[] consumed) {
      parent.onNestedPreScroll(target, dx, dy, consumed);
   }

   public static void nestedScroll(ViewParent parent, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
      parent.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
   }

   public static void nestedScrollAccepted(ViewParent parent, View child, View target, int axes) {
      parent.onNestedScrollAccepted(child, target, axes);
   }

   /**
    * True means the parent takes part in this nested scroll; nestedScrollAccepted is the follow-up
    * call in that case.
    */
   public static boolean startNestedScroll(ViewParent parent, View child, View target, int axes) {
      return parent.onStartNestedScroll(child, target, axes);
   }

   public static void stopNestedScroll(ViewParent parent, View target) {
      parent.onStopNestedScroll(target);
   }
}
