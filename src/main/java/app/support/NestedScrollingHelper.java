/*
 * Runs the child side of nested scrolling for one view. It finds an ancestor that is willing to
 * take part, keeps that ancestor per scroll type, and forwards fling, pre-scroll, scroll and stop
 * events to it. startNestedScroll must succeed for a type before the dispatch methods for that
 * type do anything, and stopNestedScroll clears the stored ancestor again. Parents that implement
 * the callback interfaces get typed calls. Other parents are reached through NestedScrollCompat
 * for type 0 only, and an AbstractMethodError from them counts as the event not being handled.
 * Every dispatch returns false while nestedScrollingEnabled is false.
 */
package app.support;

import android.view.View;
import android.view.ViewParent;

import java.util.Objects;

public final class NestedScrollingHelper {
   public final View view;
   /**
    * Checked by every dispatch and by the ancestor search; stopNestedScroll runs whatever its
    * value.
    */
   public boolean nestedScrollingEnabled;
   /**
    * Ancestor accepted for type 0; startNestedScroll sets it and stopNestedScroll clears it.
    */
   public ViewParent touchParent;
   /**
    * Ancestor accepted for type 1, with the same lifetime as the type 0 one.
    */
   public ViewParent nonTouchParent;
   /**
    * Scratch array used when a caller passes no consumed array; it is created on first need and
    * then reused by both pre-scroll and scroll dispatch.
    */
   public int[] tempNestedScrollConsumed;

   public NestedScrollingHelper(View view) {
      this.view = view;
   }

   /**
    * Types other than 0 and 1 never have a parent, so dispatches for them return false.
    */
   public final ViewParent getNestedScrollingParent(int type) {
      if(type != 0) {
         if(type != 1) {
            return null;
         } else {
            return this.nonTouchParent;
         }
      } else {
         return this.touchParent;
      }
   }

   public final boolean hasNestedScrollingParent(int type) {
      boolean hasParent;
      if(this.getNestedScrollingParent(type) != null) {
         hasParent = true;
      } else {
         hasParent = false;
      }

      return hasParent;
   }

   /**
    * Flings go only to the type 0 parent; the result is that parent's answer, or false when
    * disabled, without a parent, or when the call fails.
    */
   public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
      boolean enabled = this.nestedScrollingEnabled;
      boolean result = false;
      ViewParent parent;
      if(enabled) {
         parent = this.getNestedScrollingParent(0);
         if(parent != null) {
            View target = this.view;

            try {
               result = NestedScrollCompat.nestedFling(parent, target, velocityX, velocityY, consumed);
            } catch (AbstractMethodError e) {
               // the parent lacks the nested scrolling method; it is ignored
               Objects.toString(parent);
            }
         }
      }

      return result;
   }

   /**
    * Gives the type 0 parent the chance to take the fling before the view acts on it; false when
    * nothing handles it.
    */
   public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
      boolean enabled = this.nestedScrollingEnabled;
      boolean result = false;
      ViewParent parent;
      if(enabled) {
         parent = this.getNestedScrollingParent(0);
         if(parent != null) {
            View target = this.view;

            try {
               result = NestedScrollCompat.nestedPreFling(parent, target, velocityX, velocityY);
            } catch (AbstractMethodError e) {
               Objects.toString(parent);
            }
         }
      }

      return result;
   }

   public final boolean dispatchNestedPreScrollWithType(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
      boolean enabled = this.nestedScrollingEnabled;
      // This stays true; the method returns it only when the parent consumed some distance.
      boolean result = true;
      if(enabled) {
         ViewParent parent = this.getNestedScrollingParent(type);
         if(parent == null) {
            return false;
         }

         // There is nothing to offer, so the offset is zeroed and false is returned without
         // calling the parent.
         if(dx == 0 && dy == 0) {
            if(offsetInWindow != null) {
               offsetInWindow[0] = 0;
               offsetInWindow[1] = 0;
            }
         } else {
            int startX;
            int startY;
            if(offsetInWindow != null) {
               // Records the view's window position before the parent scrolls, so the shift the
               // parent causes can be measured afterwards.
               this.view.getLocationInWindow(offsetInWindow);
               startX = offsetInWindow[0];
               startY = offsetInWindow[1];
            } else {
               startX = 0;
               startY = 0;
            }

            int[] parentConsumed;
            // The caller's array is used when one is given; either way it is zeroed first so that
            // the parent writes to a clean count.
            if(consumed == null) {
               if(this.tempNestedScrollConsumed == null) {
                  this.tempNestedScrollConsumed = new int[2];
               }

               parentConsumed = this.tempNestedScrollConsumed;
            } else {
               parentConsumed = consumed;
            }

            parentConsumed[0] = 0;
            parentConsumed[1] = 0;
            View target = this.view;
            // Non-callback parents are reached only for type 0; for any other type nothing is
            // consumed and the method returns false.
            if(parent instanceof NestedScrollingParentCallbacks) {
               ((NestedScrollingParentCallbacks)parent).onNestedPreScroll(target, dx, dy, parentConsumed, type);
            } else if(type == 0) {
               try {
                  NestedScrollCompat.nestedPreScroll(parent, target, dx, dy, parentConsumed);
               } catch (AbstractMethodError e) {
                  Objects.toString(parent);
               }
            }

            // The offset becomes the view's movement in the window; for example, a move from (0,
            // 300) to (0, 260) gives (0, -40).
            if(offsetInWindow != null) {
               this.view.getLocationInWindow(offsetInWindow);
               offsetInWindow[0] -= startX;
               offsetInWindow[1] -= startY;
            }

            // True only if the parent consumed part of dx or dy.
            if(parentConsumed[0] != 0 || parentConsumed[1] != 0) {
               return result;
            }
         }
      }

      return false;
   }

   /**
    * Type 0 form of the pre-scroll dispatch.
    */
   public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
      return this.dispatchNestedPreScrollWithType(dx, dy, consumed, offsetInWindow, 0);
   }

   /**
    * Passes its first argument as the consumed vertical distance and its second as the unconsumed
    * vertical distance, with both horizontal distances zero and no window offset.
    */
   public final void dispatchNestedScroll(int dxConsumed, int dyUnconsumed, int type, int[] consumed) {
      this.dispatchNestedScrollWithType(0, dxConsumed, 0, dyUnconsumed, (int[])null, type, consumed);
   }

   /**
    * Reports to this type's parent the distance the view scrolled and the distance it left over.
    * Returns true whenever there was any distance and a parent to take it, whatever the parent
    * consumed.
    */
   public final boolean dispatchNestedScrollWithType(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
      if(this.nestedScrollingEnabled) {
         ViewParent parent = this.getNestedScrollingParent(type);
         if(parent == null) {
            return false;
         }

         if(dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
            int startX;
            int startY;
            if(offsetInWindow != null) {
               this.view.getLocationInWindow(offsetInWindow);
               startX = offsetInWindow[0];
               startY = offsetInWindow[1];
            } else {
               startX = 0;
               startY = 0;
            }

            int[] parentConsumed;
            // Only the scratch array is zeroed; a caller's array keeps its contents and the parent
            // adds to them.
            if(consumed == null) {
               if(this.tempNestedScrollConsumed == null) {
                  this.tempNestedScrollConsumed = new int[2];
               }

               parentConsumed = this.tempNestedScrollConsumed;
               parentConsumed[0] = 0;
               parentConsumed[1] = 0;
            } else {
               parentConsumed = consumed;
            }

            View target = this.view;
            if(parent instanceof NestedScrollingParentCallbacks3) {
               ((NestedScrollingParentCallbacks3)parent).onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, parentConsumed);
            } else {
               // Parents without the seven-argument callback cannot report what they consume, so
               // all leftover distance is counted as consumed; for example, dyUnconsumed 30 adds
               // 30 to parentConsumed[1].
               parentConsumed[0] += dxUnconsumed;
               parentConsumed[1] += dyUnconsumed;
               if(parent instanceof NestedScrollingParentCallbacks) {
                  ((NestedScrollingParentCallbacks)parent).onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
               } else if(type == 0) {
                  try {
                     NestedScrollCompat.nestedScroll(parent, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
                  } catch (AbstractMethodError e) {
                     Objects.toString(parent);
                  }
               }
            }

            if(offsetInWindow != null) {
               this.view.getLocationInWindow(offsetInWindow);
               offsetInWindow[0] -= startX;
               offsetInWindow[1] -= startY;
            }

            return true;
         }

         // All four distances are zero, so the offset is zeroed and false is returned without
         // calling the parent.
         if(offsetInWindow != null) {
            offsetInWindow[0] = 0;
            offsetInWindow[1] = 0;
         }
      }

      return false;
   }

   public final boolean startNestedScroll(int axes, int type) {
      // Returns true at once if a parent already exists for this type, without searching again or
      // checking the enabled flag.
      if(this.hasNestedScrollingParent(type)) {
         return true;
      } else {
         boolean enabled = this.nestedScrollingEnabled;
         if(enabled) {
            ViewParent firstParent = this.view.getParent();
            View child = this.view;

            ViewParent parent;
            // Walks up from the direct parent; the first ancestor that accepts becomes the parent
            // for this type.
            for(parent = firstParent; parent != null; parent = parent.getParent()) {
               View target = this.view;
               boolean accepted;
               if(parent instanceof NestedScrollingParentCallbacks) {
                  accepted = ((NestedScrollingParentCallbacks)parent).onStartNestedScroll(child, target, axes, type);
               } else if(type == 0) {
                  try {
                     accepted = NestedScrollCompat.startNestedScroll(parent, child, target, axes);
                  } catch (AbstractMethodError e) {
                     Objects.toString(parent);
                     accepted = false;
                  }
               } else {
                  accepted = false;
               }

               // For a type other than 0 or 1, an accepting parent is notified but not stored, so
               // later dispatches for that type find no parent.
               if(accepted) {
                  if(type != 0) {
                     if(type == 1) {
                        this.nonTouchParent = parent;
                     }
                  } else {
                     this.touchParent = parent;
                  }

                  target = this.view;
                  if(parent instanceof NestedScrollingParentCallbacks) {
                     ((NestedScrollingParentCallbacks)parent).onNestedScrollAccepted(child, target, axes, type);
                  } else if(type == 0) {
                     try {
                        NestedScrollCompat.nestedScrollAccepted(parent, child, target, axes);
                     } catch (AbstractMethodError e) {
                        Objects.toString(parent);
                     }
                  }

                  return true;
               }

               // child moves up to the ancestor just checked, so each parent is asked with its own
               // direct child on the path to the view; an ancestor that is not a View leaves child
               // unchanged.
               if(parent instanceof View) {
                  child = (View)parent;
               }
            }
         }

         return false;
      }
   }

   /**
    * Notifies the parent before clearing it, and does nothing when no parent is stored for the
    * type.
    */
   public final void stopNestedScroll(int type) {
      ViewParent parent = this.getNestedScrollingParent(type);
      if(parent != null) {
         View target = this.view;
         if(parent instanceof NestedScrollingParentCallbacks) {
            ((NestedScrollingParentCallbacks)parent).onStopNestedScroll(target, type);
         } else if(type == 0) {
            try {
               NestedScrollCompat.stopNestedScroll(parent, target);
            } catch (AbstractMethodError e) {
               Objects.toString(parent);
            }
         }

         if(type != 0) {
            if(type == 1) {
               this.nonTouchParent = null;
            }
         } else {
            this.touchParent = null;
         }
      }

   }
}
