/*
 * Holds a gradient as parallel arrays of colors and stop positions from 0 to 1. The two- and
 * three-color constructors space the stops evenly, and the list constructor copies boxed values.
 */
package app.support;

import java.util.ArrayList;

public final class GradientStops2 {
    public final int[] colors;
    public final float[] positions;

    public GradientStops2(int begin, int end) {
        this.colors = new int[]{begin, end};
        this.positions = new float[]{0.0f, 1.0f};
    }

    public GradientStops2(int begin, int middle, int end) {
        this.colors = new int[]{begin, middle, end};
        this.positions = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * The length comes from the colors list. Positions needs at least that many entries or get
     * throws, extra positions are dropped, and a null element throws when unboxed.
     */
    public GradientStops2(ArrayList<Integer> colors, ArrayList<Float> positions) {
        int len = colors.size();
        int[] intColors = new int[len];
        this.colors = intColors;
        float[] floatPositions = new float[len];
        this.positions = floatPositions;
        for (int i = 0; i < len; i++) {
            intColors[i] = colors.get(i).intValue();
            floatPositions[i] = positions.get(i).floatValue();
        }
    }
}
