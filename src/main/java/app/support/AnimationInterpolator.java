/*
 * Declares a factor, a reversed flag and an input-to-output interpolation mapping.
 */
package app.support;

public interface AnimationInterpolator {
    public float getFactor();

    public boolean isReversed();

    public float getInterpolation(float input);
}
