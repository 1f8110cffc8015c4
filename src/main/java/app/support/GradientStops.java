/*
 * Holds a gradient's colour and position arrays, stored as given without copying.
 */
package app.support;

public final class GradientStops {
    public final float[] positions;
    public final int[] colors;

    public GradientStops(int[] colors, float[] positions) {
        this.positions = positions;
        this.colors = colors;
    }
}
