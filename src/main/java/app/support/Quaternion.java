/*
 * Holds a quaternion as four public doubles (w, x, y, z) and mutates it in place. invert replaces
 * it with its inverse, and toMatrix writes the equivalent 4x4 rotation into a caller-owned array.
 * A new instance starts as the identity (1, 0, 0, 0).
 */
package app.support;

public final class Quaternion implements Cloneable {
   public double w, x, y, z;

   static {
      new Quaternion(0, 0, 0, 0);
      new Quaternion(0, 0, 0, 0);
   }

   public Vector3 scratchVector1 = new Vector3();
   public Vector3 scratchVector2 = new Vector3();
   public Vector3 scratchVector3 = new Vector3();

   public Quaternion() {
      w = 1.0;
      x = y = z = 0.0;
   }

   public Quaternion(double w, double x, double y, double z) {
      this.w = w;
      this.x = x;
      this.y = y;
      this.z = z;
   }


   /**
    * The inverse is the conjugate divided by the squared norm n, which must be nonzero. For
    * example, (2, 0, 0, 0) gives n = 4, so w becomes 0.5.
    */
   public final void invert() {

      double n = w * w + x * x + y * y + z * z;

      double i = 1.0 / n;
      double ni = -i;

      w *= i;
      x *= ni;
      y *= ni;
      z *= ni;
   }

   /**
    * Writes 16 values, so inOutMatrix.values needs at least that many slots. The upper 3x3 is the
    * rotation, which is exact only for a unit quaternion, and the remaining slots are 0 apart from
    * a final 1. The identity quaternion yields the identity matrix.
    */
   public final void toMatrix(Matrix2 inOutMatrix) {
      double[] mat = inOutMatrix.values;

      double xx = x * x;
      double xy = x * y;
      double xz = x * z;
      double xw = x * w;

      double yy = y * y;
      double yz = y * z;
      double yw = y * w;

      double zz = z * z;
      double zw = z * w;


      mat[0] = 1.0 - 2.0 * (yy + zz);
      mat[1] = 2.0 * (xy - zw);
      mat[2] = 2.0 * (xz + yw);
      mat[3] = 0.0;


      mat[4] = 2.0 * (xy + zw);
      mat[5] = 1.0 - 2.0 * (xx + zz);
      mat[6] = 2.0 * (yz - xw);
      mat[7] = 0.0;

      mat[8] = 2.0 * (xz - yw);
      mat[9] = 2.0 * (yz + xw);
      mat[10] = 1.0 - 2.0 * (xx + yy);
      mat[11] = 0.0;

      mat[12] = 0.0;
      mat[13] = 0.0;
      mat[14] = 0.0;
      mat[15] = 1.0;
   }


   @Override
   public boolean equals(Object obj) {
      if (this == obj) return true;
      if (!(obj instanceof Quaternion)) return false;

      Quaternion q = (Quaternion) obj;
      // Components are compared exactly, so q and -q count as unequal even though they encode the
      // same rotation.
      if (x != q.x || y != q.y || z != q.z || w != q.w) return false;
      return true;
   }


   @Override
   public String toString() {
      StringBuffer sb = new StringBuffer();
      sb.append("Quaternion <w, x, y, z>: ");
      sb.append("<").append(w).append(", ").append(x).append(", ").append(y).append(", ").append(z).append(">");
      return sb.toString();
   }


   @Override
   public Object clone() throws CloneNotSupportedException {
      // Gives the copy fresh scratch vectors; only the four components are carried over.
      return new Quaternion(w, x, y, z);
   }

}
