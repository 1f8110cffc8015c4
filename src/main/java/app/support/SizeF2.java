/*
 * Mutable width-height pair, 1x1 by default, printed as widthxheight, for example 2.0x3.0.
 */
package app.support;

public final class SizeF2 {
   public float height;
   public float width;

   public SizeF2() {
      this(1.0F, 1.0F);
   }

   public SizeF2(float width, float height) {
      this.width = width;
      this.height = height;
   }

   @Override
   public final String toString() {
      return this.width + "x" + this.height;
   }
}
