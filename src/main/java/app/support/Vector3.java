/*
 * Mutable double vector in three components. It scales, takes cross products, normalizes and
 * applies a 4x4 matrix in place, and it also gives dot products and lengths. Equality compares
 * components exactly and requires the exact Vector3 class, and the hash folds -0.0 into 0.0 to
 * agree with it. The axis constants are shared mutable instances, so set, scale or normalize on
 * one changes it everywhere it is used.
 */
package app.support;

import java.util.Arrays;

public final class Vector3 implements Cloneable {

    public static final Vector3 X_AXIS = new Vector3(1, 0, 0);
    public static final Vector3 Y_AXIS = new Vector3(0, 1, 0);

    public static final Vector3 Z_AXIS = new Vector3(0, 0, 1);

    public double x = 0;
    public double y = 0;
    public double z = 0;

    public Vector3() {

    }

    // The argument is ignored; creates a zero vector.
    public Vector3(int unused) {

    }

    public Vector3(Vector3 vector) {
        this.x = vector.x;
        this.y = vector.y;
        this.z = vector.z;
    }

    public Vector3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final Vector3 clone() {
        return new Vector3(x, y, z);
    }

    public final boolean equals(Object obj) {
        boolean returnValue = false;
        if (this == obj) {
            returnValue = true;
        } else if ((obj != null) && (Vector3.class == obj.getClass())) {
            Vector3 vector = (Vector3) obj;
            // Exact comparison: 0.0 equals -0.0, but a NaN component makes two distinct vectors
            // unequal.
            returnValue = !((vector.x != x) || (vector.y != y) || (vector.z != z));
        }
        return returnValue;
    }

    public final int hashCode() {
        // Adding 0.0 maps -0.0 to 0.0 so the hash agrees with equals.
        return Arrays.hashCode(new double[] {x + 0.0, y + 0.0, z + 0.0});
    }

    public final void scale(double f) {
        x *= f;
        y *= f;
        z *= f;
    }

    /**
     * Stores v1 × v2 in this vector. The inputs are read into locals first, so this may be v1 or
     * v2 itself. For example, X_AXIS × Y_AXIS gives (0, 0, 1).
     */
    public final void cross(Vector3 v1, Vector3 v2) {
        double v1x = v1.x;
        double v1y = v1.y;
        double v1z = v1.z;
        double v2x = v2.x;
        double v2y = v2.y;
        double v2z = v2.z;
        this.set(v1y * v2z - v1z * v2y,
                v1z * v2x - v2z * v1x,
                v1x * v2y - v1y * v2x
        );
    }

    public final double dot(Vector3 v) {
        return x * v.x + y * v.y + z * v.z;
    }

    /**
     * Reads values as a column-major 4x4 matrix with translation in entries 12 to 14, applies it
     * to the point (x, y, z, 1) and ignores the w row.
     */
    public final void transform(Matrix2 tx) {
        double[] matrix = tx.values;
        // Keeps the old components, so y and z are computed from the original x, not the one just
        // written.
        double vx = x;
        double vy = y;
        double vz = z;
        x = matrix[0] * vx + matrix[4] * vy + matrix[8] * vz + matrix[12];
        y = matrix[1] * vx + matrix[5] * vy + matrix[9] * vz + matrix[13];
        z = matrix[2] * vx + matrix[6] * vy + matrix[10] * vz + matrix[14];
    }

    public final double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    public final void normalize() {
        double n = length();
        // A zero vector is left as it is, with no division by zero, and a unit vector needs no
        // work. For example, (3, 4, 0) has length 5 and becomes (0.6, 0.8, 0).
        if (n != 0 && n != 1.0) {
            n = 1 / n;
            x *= n;
            y *= n;
            z *= n;
        }
    }

    public final void set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final void copy(Vector3 v) {
        this.x = v.x;
        this.y = v.y;
        this.z = v.z;
    }

    public final String toString() {
        return "Vector3 <x, y, z>: <" + x + ", " + y + ", " + z + ">";
    }
}
