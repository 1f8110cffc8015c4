/*
 * Three Vector3 constants built once at class load from clone calls on X_AXIS, Y_AXIS and Z_AXIS,
 * in that order.
 */
package app.support;

public final class Presets {
    public static final Vector3 presetFirst;
    public static final Vector3 presetSecond;
    public static final Vector3 presetThird;

    static {
        new Vector3();
        presetFirst = Vector3.X_AXIS.clone();
        presetSecond = Vector3.Y_AXIS.clone();
        presetThird = Vector3.Z_AXIS.clone();
    }
}
