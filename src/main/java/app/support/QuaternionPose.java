/*
 * Holds a pose made of position, per-axis scale and an orientation quaternion, and turns it into a
 * 4×4 transform cached in transformCache. updateOrientation aims the orientation from position
 * toward target, or away from it when mirrored, using a given up vector, and marks the pose dirty.
 * computeTransform rebuilds the matrix only while dirty, optionally combining it with a parent
 * transform, and then clears the flag. Fields are public and writing position or scale does not
 * set dirty, so callers must set it or call updateOrientation before computeTransform.
 */
package app.support;

public abstract class QuaternionPose {
    /**
     * This matrix is reused on every rebuild: values holds the 16 entries and scratch is a copy
     * buffer for the parent multiply.
     */
    public final Matrix2 transformCache;
    public final Quaternion orientation;
    public final Quaternion spin;
    public final Palette position;
    public final Palette scale;
    /**
     * Not final, so it can be replaced; updateOrientation reads it fresh on each call.
     */
    public Palette target;
    /**
     * Scratch vector for target minus position, reused by updateOrientation.
     */
    public final Palette delta;
    public final Palette tempVector;
    /**
     * When true, the look direction is negated so the pose faces away from target.
     */
    public boolean mirrored;
    public boolean dirty;

    public QuaternionPose() {
        this.transformCache = new Matrix2();
        this.delta = new Palette();
        // Starting dirty makes the first computeTransform build the matrix.
        this.dirty = true;
        this.target = new Palette(0);
        this.position = new Palette();
        this.scale = new Palette(1.0, 1.0, 1.0);
        this.orientation = new Quaternion();
        this.spin = new Quaternion();
        this.tempVector = new Palette(Presets.presetSecond);
    }

    /**
     * Returns true when the matrix was rebuilt and false when the cached one was kept.
     * parentTransform may be null for a pose with no parent.
     */
    public boolean computeTransform(Matrix2 parentTransform) {
        if(this.dirty) {
            Matrix2 transform = this.transformCache;
            Palette position = this.position;
            Palette scale = this.scale;
            Quaternion rotation = this.orientation;
            // Rotation from the quaternion, scaled per axis, translated by the position
            double qx = rotation.x;
            double xx = qx * qx;
            double qy = rotation.y;
            double yy = qy * qy;
            double qz = rotation.z;
            double zz = qz * qz;
            double xy = qx * qy;
            double xz = qx * qz;
            double yz = qy * qz;
            double qw = rotation.w;
            double xw = qx * qw;
            double yw = qy * qw;
            double zw = qw * qz;
            double[] m = transform.values;
            double sx = scale.x;
            // The formula assumes a unit quaternion. Entries 0, 4 and 8 carry the x scale, 1, 5
            // and 9 the y scale, and 2, 6 and 10 the z scale. For example, quaternion (0,0,0,1),
            // scale (1,1,1) and position (2,3,4) give 1 in m[0], m[5], m[10] and m[15], 2,3,4 in
            // m[12..14], and 0 elsewhere; scale (2,1,1) changes only m[0], to 2.
            m[0] = (1.0 - (yy + zz) * 2.0) * sx;
            double sy = scale.y;
            double sy2 = sy * 2.0;
            m[1] = (xy - zw) * sy2;
            double sz = scale.z;
            double sz2 = sz * 2.0;
            m[2] = (xz + yw) * sz2;
            m[3] = 0.0;
            double sx2 = sx * 2.0;
            m[4] = (xy + zw) * sx2;
            m[5] = (1.0 - (xx + zz) * 2.0) * sy;
            m[6] = (yz - xw) * sz2;
            m[7] = 0.0;
            m[8] = (xz - yw) * sx2;
            m[9] = (yz + xw) * sy2;
            m[10] = (1.0 - (xx + yy) * 2.0) * sz;
            m[11] = 0.0;
            m[12] = position.x;
            m[13] = position.y;
            m[14] = position.z;
            m[15] = 1.0;
            if(parentTransform != null) {
                Matrix2 local = this.transformCache;
                // Keeps a copy of the local matrix in scratch before Flow.multiply, which is given
                // values, the parent's values and that copy.
                System.arraycopy(local.values, 0, local.scratch, 0, 16);
                Flow.multiply(local.values, parentTransform.values, local.scratch);
            }

            // The flag is cleared only after a rebuild, so a later change to the parent alone does
            // not rebuild this matrix until dirty is set again.
            this.dirty = false;
            return true;
        }

        return false;
    }

    // Turns the orientation to look from the position towards the target, keeping the given up vector
    public void updateOrientation(Palette targetVector) {
        // For example, target (0,0,5) and position (0,0,1) give delta (0,0,4), and mirrored turns
        // it into (0,0,-4).
        Palette delta = this.delta;
        Palette target = this.target;
        Palette position = this.position;
        delta.x = target.x - position.x;
        delta.y = target.y - position.y;
        delta.z = target.z - position.z;
        if(this.mirrored) {
            Palette flippedDelta = this.delta;
            flippedDelta.x = -flippedDelta.x;
            flippedDelta.y = -flippedDelta.y;
            flippedDelta.z = -flippedDelta.z;
        }

        Quaternion q = this.orientation;
        Palette direction = this.delta;
        // forward, up and axis on the quaternion serve as scratch vectors, and every branch below
        // ends by overwriting its x, y, z and w.
        q.forward.copy(direction);
        q.up.copy(targetVector);
        double dot = direction.z * targetVector.z + (direction.y * targetVector.y + direction.x * targetVector.x);
        double absDot = Math.abs(dot);
        double directionLength = direction.length();
        // |dot| equals |up|·|direction| within 1E-6 when the two are parallel or either has zero
        // length. For example, direction (0,0,4) and up (0,1,0) give 0 against 4, so the general
        // branch runs.
        if(Math.abs(absDot - targetVector.length() * directionLength) <= 1E-6) {
            // Direction and up vector are parallel
            q.up.normalize();
            // A direction pointing against the up vector is flipped, so forward points along up
            // from here on.
            if(dot < 0.0) {
                Palette flipped = q.forward;
                flipped.x = -flipped.x;
                flipped.y = -flipped.y;
                flipped.z = -flipped.z;
            }

            // The rotation is built from presetThird onto forward, and cos is their dot product.
            Palette reference = Presets.presetThird;
            Palette forward = q.forward;
            double cos = reference.dot(forward);
            double[] table = MathTables.table;
            // cos is clamped to [-1, 1] only for this test. Within 1E-6 of either end, the vectors
            // count as aligned or opposite.
            if(1.0 - Math.abs(!(cos < -1.0) ? (cos > 1.0 ? 1.0 : cos) : -1.0) <= 1E-6) {
                // In the opposite case the result is a half turn about an axis perpendicular to
                // the reference, taken from presetFirst × reference, or from presetSecond ×
                // reference when the first is nearly zero.
                if(cos < 0.0) {
                    q.axis.cross(Presets.presetFirst, reference);
                    if(q.axis.length() < 1E-6) {
                        q.axis.cross(Presets.presetSecond, reference);
                    }

                    q.axis.normalize();
                    Palette axis = q.axis;
                    // If both cross products vanish, the orientation falls back to the identity
                    // quaternion.
                    if(axis.x == 0.0 && axis.y == 0.0 && axis.z == 0.0) {
                        q.w = 1.0;
                        q.x = 0.0;
                        q.y = 0.0;
                        q.z = 0.0;
                    }
                    else {
                        q.forward.copy(axis);
                        Palette unit = q.forward;
                        double ux = unit.x;
                        double uy = unit.y;
                        double uz = unit.z;
                        // Renormalizes only when the squared length is off from 1 by 1E-16 or
                        // more.
                        if(!(Math.abs(uz * uz + (uy * uy + ux * ux) - 1.0) < 1.0000000000000001E-16)) {
                            q.forward.normalize();
                        }

                        // π/2 is the half-angle of a 180° turn, so w comes out about 6E-17 rather
                        // than exactly 0.
                        double sin = Math.sin(1.5707963267948966);
                        q.w = Math.cos(1.5707963267948966);
                        Palette unitAxis = q.forward;
                        q.x = unitAxis.x * sin;
                        q.y = unitAxis.y * sin;
                        q.z = sin * unitAxis.z;
                    }
                }
                else {
                    // Forward already matches the reference, so there is no rotation.
                    q.w = 1.0;
                    q.x = 0.0;
                    q.y = 0.0;
                    q.z = 0.0;
                }
            }
            else {
                // Axis is reference × forward, kept at its sine length, with w = 1 + cos
                Palette axis = q.axis;
                // With unit inputs this gives sin θ for the axis length and w = 1 + cos θ, and
                // normalizing yields a turn by θ. For reference (1,0,0) and forward (0,1,0), the
                // axis is (0,0,1), w is 1 and the norm is 2, so q becomes (0,0,0.7071,0.7071), 90°
                // about z.
                axis.cross(reference, forward);
                double sin = axis.length();
                axis.normalize();
                axis.scale(sin);
                Palette unitAxis = q.axis;
                double ax = unitAxis.x;
                q.x = ax;
                double ay = unitAxis.y;
                q.y = ay;
                double az = unitAxis.z;
                q.z = az;
                double w = cos + 1.0;
                q.w = w;
                double norm = az * az + (ay * ay + (ax * ax + w * w));
                // Skips the division when the norm is zero or already within 1E-6 of unit length.
                if(norm != 0.0 && Math.abs(norm - 1.0) > 1E-6) {
                    double inverse = 1.0 / Math.sqrt(norm);
                    q.w *= inverse;
                    q.x *= inverse;
                    q.y *= inverse;
                    q.z *= inverse;
                }
            }
        }
        else {
            Palette forward = q.forward;
            Palette up = q.up;
            // Removes from up its part along forward and normalizes it, so up is perpendicular to
            // forward. For example, forward (0,0,1) and up (0,1,1) give a projection of 1 and up
            // becomes (0,1,0).
            forward.normalize();
            double projection = up.dot(forward);
            double nx = forward.x;
            double ny = forward.y;
            double nz = forward.z;
            Palette projected = forward.clone();
            projected.scale(projection / (nz * nz + (ny * ny + nx * nx)));
            up.x -= projected.x;
            up.y -= projected.y;
            up.z -= projected.z;
            up.normalize();
            // side = up × forward completes the frame, and the rows of the matrix read below are
            // side, up and forward.
            q.axis.cross(q.up, q.forward);
            Palette side = q.axis;
            Palette upAxis = q.up;
            Palette forwardAxis = q.forward;
            double sx = side.x;
            double sy = side.y;
            double sz = side.z;
            double ux = upAxis.x;
            double uy = upAxis.y;
            double uz = upAxis.z;
            double fx = forwardAxis.x;
            double fy = forwardAxis.y;
            double fz = forwardAxis.z;
            // Quaternion from the rotation matrix built by side, up and forward
            double trace = sx + uy + fz;
            double qw;
            double qx;
            double qy;
            double qz;
            // The largest of trace, sx, uy and fz goes under the square root, so root stays well
            // above zero and 0.5 / root stays bounded. For example, side (1,0,0), up (0,1,0) and
            // forward (0,0,1) give trace 3, root 2 and qw 1, the identity.
            if(trace >= 0.0) {
                double root = Math.sqrt(trace + 1.0);
                qw = root * 0.5;
                double factor = 0.5 / root;
                qx = (fy - uz) * factor;
                qy = (sz - fx) * factor;
                qz = (ux - sy) * factor;
            }
            else if(sx > uy && sx > fz) {
                double root = Math.sqrt(sx + 1.0 - uy - fz);
                double factor = 0.5 / root;
                qz = (sz + fx) * factor;
                qy = (ux + sy) * factor;
                qx = root * 0.5;
                qw = (fy - uz) * factor;
            }
            else {
                double factor;
                double wTerm;
                if(uy > fz) {
                    double root = Math.sqrt(uy + 1.0 - sx - fz);
                    qy = root * 0.5;
                    factor = 0.5 / root;
                    wTerm = sz - fx;
                    qz = (fy + uz) * factor;
                    qx = (ux + sy) * factor;
                }
                else {
                    double root = Math.sqrt(fz + 1.0 - sx - uy);
                    factor = 0.5 / root;
                    qx = (sz + fx) * factor;
                    wTerm = ux - sy;
                    qz = root * 0.5;
                    qy = (fy + uz) * factor;
                }

                qw = wTerm * factor;
            }

            q.w = qw;
            q.x = qx;
            q.y = qy;
            q.z = qz;
        }

        // Only marks the pose dirty; the matrix waits for the next computeTransform.
        this.dirty = true;
    }
}
