/*
 * WildcardType with at most one upper bound and one lower bound. A null upper bound is reported as
 * Object, so getUpperBounds returns one element and getLowerBounds returns zero or one. equals
 * compares these arrays element by element against any WildcardType, and hashCode XORs their array
 * hashes.
 */
package app.support;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;

public final class WildcardTypeImpl implements WildcardType, Type {
   /**
    * Shared unbounded wildcard: both bounds are null, and it prints as "?".
    */
   public static final WildcardTypeImpl c = new WildcardTypeImpl(null, null);
   public final Type upperBound;
   public final Type lowerBound;

   public WildcardTypeImpl(Type upperBound, Type lowerBound) {
      this.upperBound = upperBound;
      this.lowerBound = lowerBound;
   }

   @Override
   public final String getTypeName() {
      String typeName;
      // A lower bound is named in preference to the upper one; a lower bound of String gives "?
      // super java.lang.String".
      if (this.lowerBound != null) {
         StringBuilder builder = AppUtils2.startStringBuilder("? super ");
         builder.append(this.lowerBound.getTypeName());
         typeName = builder.toString();
      } else if (this.upperBound != null && !Intrinsics.areEqual(this.upperBound, Object.class)) {
         StringBuilder builder = AppUtils2.startStringBuilder("? extends ");
         builder.append(this.upperBound.getTypeName());
         typeName = builder.toString();
      } else {
         typeName = "?";
      }

      return typeName;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      checkBounds: {
         // Any argument that is not a WildcardType, null included, falls through to false.
         if (other instanceof WildcardType) {
            WildcardType otherType = (WildcardType)other;
            Type[] upperBounds = this.getUpperBounds();
            boolean allEqual = true;
            boolean matches;
            // Upper bounds must match in length first and then pair by pair; the loop copies the
            // running result into matches when it exits.
            if (upperBounds.length == otherType.getUpperBounds().length) {
               matches = true;
            } else {
               matches = false;
            }

            if (matches) {
               boolean upperEqual = true;
               byte i = 0;

               while (true) {
                  matches = upperEqual;
                  if (i >= this.getUpperBounds().length) {
                     break;
                  }

                  boolean same;
                  if (this.getUpperBounds()[i].equals(otherType.getUpperBounds()[i])) {
                     same = true;
                  } else {
                     same = false;
                  }

                  upperEqual &= same;
                  ++i;
               }
            }

            // Lower bounds get the same length-then-pairwise check, and only when both checks pass
            // does control break out to true.
            if (matches && this.getLowerBounds().length == otherType.getLowerBounds().length) {
               matches = allEqual;
            } else {
               matches = false;
            }

            if (matches) {
               byte j = 0;

               while (true) {
                  matches = allEqual;
                  if (j >= this.getLowerBounds().length) {
                     break;
                  }

                  if (this.getLowerBounds()[j].equals(otherType.getLowerBounds()[j])) {
                     result = true;
                  } else {
                     result = false;
                  }

                  allEqual &= result;
                  ++j;
               }

               if (matches) {
                  break checkBounds;
               }
            }
         }

         result = false;
         return result;
      }

      result = true;
      return result;
   }

   @Override
   public final Type[] getLowerBounds() {
      Type[] bounds;
      // A new array is built on every call, so callers may modify it.
      if (this.lowerBound == null) {
         bounds = new Type[0];
      } else {
         bounds = new Type[1];
         bounds[0] = this.lowerBound;
      }

      return bounds;
   }

   @Override
   public final Type[] getUpperBounds() {
      Type[] bounds = new Type[1];
      Type bound;
      // Treating null as Object makes a null upper bound and an explicit Object bound equal and
      // hash alike.
      if (this.upperBound == null) {
         bound = Object.class;
      } else {
         bound = this.upperBound;
      }

      bounds[0] = bound;
      return bounds;
   }

   @Override
   public final int hashCode() {
      // Uses the same arrays that equals compares; for "?" it is Arrays.hashCode([Object.class]) ^
      // 1, since an empty array hashes to 1.
      return Arrays.hashCode(this.getUpperBounds()) ^ Arrays.hashCode(this.getLowerBounds());
   }

   @Override
   public final String toString() {
      return this.getTypeName();
   }
}
