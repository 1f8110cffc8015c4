/*
 * A visibility state whose equality, hash code and text come only from constant values, so any two
 * instances compare equal, share one hash code and print the same string.
 */
package app.support;

public final class ActiveState2 extends ItemVisibilityState {

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ActiveState2)) {
         return false;
      } else {
         if(Float.compare(0.0F, 0.0F) != 0) {
            return false;
         }

         return true;
      }
   }

   @Override
   public int hashCode() {
      return Float.floatToIntBits(0.0F) * 31 + 0;
   }

   @Override
   public String toString() {
      return "Active(visiblePercentile=0.0, position=0)";
   }
}
