/*
 * Periodic wave generator whose frequency varies over an input clamped to 0..1. addPoint keeps
 * (position, value) points sorted and rebuilds the running area under them, and integrate turns an
 * input position into accumulated phase. waveValue adds an offset to that phase and maps the
 * result through the selected shape. At least one point must be added before integrate or
 * waveValue, because slopes stays null until the first add.
 */
package app.support;

import java.util.Arrays;

public final class WaveCurve {
    /**
     * Frequency value at the position with the same index in positions.
     */
    public float[] values = new float[0];
    public double[] positions = new double[0];
    /**
     * Selects the formula in waveValue. Values 1 to 6 are built-in shapes, 7 uses customShape, and
     * any other value gives a sine.
     */
    public int shape;
    public CurveFit customShape;
    public double[] slopes;

    /**
     * Inserts at the binary-search insertion point, so positions stay sorted. Example: with [0,
     * 0.5], adding 0.25 finds index 1 and gives [0, 0.25, 0.5]. slopes is reallocated on every add
     * and refilled with the area under the curve from the first point up to each point.
     */
    public final void addPoint(double d, float f) {
        int length = this.values.length + 1;
        int binarySearch = Arrays.binarySearch(this.positions, d);
        if (binarySearch < 0) {
            // A position that already exists returns its own index, so the new point goes in
            // before the old one. That creates a zero-width segment that adds no area.
            binarySearch = (-binarySearch) - 1;
        }
        this.positions = Arrays.copyOf(this.positions, length);
        this.values = Arrays.copyOf(this.values, length);
        this.slopes = new double[length];
        double[] dArr = this.positions;
        // Positions and values are moved here: entries from the insertion index shift one slot right.
        System.arraycopy(dArr, binarySearch, dArr, binarySearch + 1, (length - binarySearch) - 1);
        System.arraycopy(this.values, binarySearch, this.values, binarySearch + 1, (length - binarySearch) - 1);
        this.positions[binarySearch] = d;
        this.values[binarySearch] = f;
        for (int i = 1; i < length; i++) {
            // Trapezoid rule. Example: points (0, 2) and (0.5, 4) give 0.5 * (2 + 4) * 0.5 = 1.5
            // at index 1.
            this.slopes[i] = this.slopes[i - 1] + ((this.positions[i] - this.positions[i - 1]) * (this.values[i - 1] + this.values[i]) * 0.5d);
        }
    }

    public final double integrate(double d) {
        // Inputs outside 0..1 are clamped to the nearest end.
        if (d < 0.0d) {
            d = 0.0d;
        } else if (d > 1.0d) {
            d = 1.0d;
        }
        int binarySearch = Arrays.binarySearch(this.positions, d);
        // An exact hit returns the stored cumulative area, and the first point's area is 0.
        if (binarySearch > 0) {
            return this.slopes[binarySearch];
        }
        if (binarySearch == 0) {
            return 0.0d;
        }
        // Between two points: integrate the linear segment from the previous point
        int i = (-binarySearch) - 1;
        float[] fArr = this.values;
        float f = fArr[i];
        int i2 = i - 1;
        float f2 = fArr[i2];
        double[] dArr = this.positions;
        double d3 = dArr[i];
        double d4 = dArr[i2];
        double d5 = (f - f2) / (d3 - d4);
        // Adds the stored area up to the previous point to the exact integral of the straight line
        // between the two points. Example: with points (0, 2) and (0.5, 4), the slope d5 is 4, and
        // at 0.25 this gives 0.25 * 2 + 0 + 0.0625 * 4 * 0.5 = 0.625.
        double d6 = ((d - d4) * (f2 - (d5 * d4))) + this.slopes[i2] + (((d * d) - (d4 * d4)) * d5 * 0.5d);
        return d6;
    }

    public final double waveValue(double d, double d2) {
        // d2 shifts the phase by a constant number of cycles.
        double d3 = integrate(d) + d2;
        double abs;
        switch (this.shape) {
            case 1:
                // Square wave: for non-negative phase it gives +1 while the fractional part is
                // below 0.5 and -1 above it. Example: phase 0.25 gives 1.
                return Math.signum(0.5d - (d3 % 1.0d));
            case 2:
                // Triangle wave: phase 0 gives 1 - |1 - 2| = 0 after the shared finish, and phase
                // 0.25 gives 1.
                abs = Math.abs((((4.0d * d3) + 1.0d) % 4.0d) - 2.0d);
                break;
            case 3:
                // Sawtooth running from -1 to 1. Example: phase 0 gives 0 and phase 0.25 gives
                // 0.5.
                return (((d3 * 2.0d) + 1.0d) % 2.0d) - 1.0d;
            case 4:
                // Falling sawtooth after the shared finish. Example: phase 0 gives 0 and phase
                // 0.25 gives -0.5.
                abs = ((d3 * 2.0d) + 1.0d) % 2.0d;
                break;
            case 5:
                return Math.cos((d2 + d3) * 6.283185307179586d);
            case 6: {
                // Squared triangle. Example: phase 0.25 gives (1 - 1)^2 = 0, and the shared finish
                // turns that into 1. Phases 0 and 0.5 both end at 0.
                double d4 = 1.0d - Math.abs(((d3 * 4.0d) % 4.0d) - 2.0d);
                abs = d4 * d4;
                break;
            }
            case 7:
                // Only the fractional part of the phase is passed to the custom curve.
                return this.customShape.valueAt(d3 % 1.0d);
            default:
                // Shape 0 and any unlisted value fall back to a sine with period 1.
                return Math.sin(d3 * 6.283185307179586d);
        }
        // Shared finish for shapes 2, 4 and 6.
        return 1.0d - abs;
    }

    @Override
    public final String toString() {
        // The values array is printed under the label "period".
        StringBuilder sb = AppUtils2.startStringBuilder("pos =");
        sb.append(Arrays.toString(this.positions));
        sb.append(" period=");
        sb.append(Arrays.toString(this.values));
        return sb.toString();
    }
}
