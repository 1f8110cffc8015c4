/*
 * A curve parsed from text, with one rational formula below the midpoint and another above it. It
 * passes through (0,0), (midpoint, midpoint) and (1,1), and derivative() follows the same split.
 */
package app.support;

public final class SigmoidCurve extends CurveBase {
    public double sharpness;
    public double midpoint;

    public SigmoidCurve(String str) {
        this.definition = str;
        // Char 40 is '(' and char 44 is ','. For example, "x(2, 0.5, ...)" gives sharpness 2 and
        // midpoint 0.5, so the text needs two commas after the parenthesis.
        int indexOf = str.indexOf(40);
        int indexOf2 = this.definition.indexOf(44, indexOf);
        this.sharpness = Double.parseDouble(this.definition.substring(indexOf + 1, indexOf2).trim());
        int i = indexOf2 + 1;
        int indexOf3 = this.definition.indexOf(44, i);
        this.midpoint = Double.parseDouble(this.definition.substring(i, indexOf3).trim());
    }

    @Override
    public final double value(double d) {
        // With sharpness 2, midpoint 0.5 and d = 0.25: 0.125 / (2·0.25 + 0.25) = 0.1667.
        if (d < this.midpoint) {
            double d2 = this.midpoint;
            return (d2 * d) / ((this.sharpness * (d2 - d)) + d);
        }
        double d3 = (d - 1.0d) * (1.0d - this.midpoint);
        double d4 = this.sharpness * (this.midpoint - d);
        return 1.0d + (d3 / ((1.0d - d) - d4));
    }

    @Override
    public final double derivative(double d) {
        double d2;
        double d3;
        double d4;
        if (d < this.midpoint) {
            d4 = this.sharpness * this.midpoint * this.midpoint;
            d3 = d + (this.sharpness * (this.midpoint - d));
            d2 = d3 * d3;
        } else {
            d4 = (this.midpoint - 1.0d) * this.sharpness * (this.midpoint - 1.0d);
            d3 = (this.midpoint - d) * -this.sharpness - d + 1.0d;
            d2 = d3 * d3;
        }
        return d4 / d2;
    }
}
