/*
 * Parcelable pair of int width and height, compared by value. equals and hashCode both use the two
 * fields, and toString gives "[width, height]". writeToParcel and CREATOR write and read width
 * then height, so a parcelled Size comes back equal.
 */
package com.telvazo.live.legacy.utils.datatype;

import app.support.AppUtils2;
import app.support.StringFormats;

import android.os.Parcel;
import android.os.Parcelable;

public final class Size implements Parcelable {
   /**
    * Parcelable needs this public static CREATOR field to rebuild instances from a Parcel.
    */
   public static final Creator<Size> CREATOR = new ParcelCreator();
   public int width;
   public int height;

   public Size(int width, int height) {
      this.width = width;
      this.height = height;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other == null) {
         result = false;
      } else if (this == other) {
         result = true;
      } else if (other instanceof Size) {
         Size size = (Size)other;
         // Only another Size with the same width and height is equal. The class is final, so no
         // subclass can make the comparison one-sided.
         result = this.width == size.width && this.height == size.height;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      int result = this.width;
      int scaled = result * 31;
      result = this.height;
      // Gives 31 * width + height, so Size(2, 3) gives 65. Large values wrap around in int
      // arithmetic.
      return scaled + result;
   }

   // Formats as "[width, height]".
   @Override
   public final String toString() {
      return AppUtils2.appendIntAndChar(StringFormats.startWith('[').append(this.width).append(", "), this.height, ']');
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      out.writeInt(this.width);
      out.writeInt(this.height);
   }

   public static final class ParcelCreator implements Creator {
      @Override
      public final Object createFromParcel(Parcel parcel) {
         // Java evaluates arguments left to right, so the first readInt is the width, matching the
         // write order.
         return new Size(parcel.readInt(), parcel.readInt());
      }

      @Override
      public final Object[] newArray(int size) {
         return new Size[size];
      }
   }
}
