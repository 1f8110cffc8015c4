/*
 * Evaluates a 2D curve built from consecutive segments over ascending domain intervals. Each
 * segment is either a straight line or an elliptical quarter arc, walked at constant speed per
 * domain unit. The constructor turns per-segment curve codes into Segment modes, alternating arc
 * direction for code 3. Each query picks the first segment whose end is at or past x. Arc segments
 * first call solveAngle, which stores sinT and cosT on that Segment, and then read pointX, pointY,
 * derivX or derivY from that state, so the calls must stay paired. Outside the domain, points
 * extrapolate along the boundary tangent and derivatives clamp to the boundary value.
 */
package app.support;

import java.util.Arrays;

public final class PiecewiseCurve extends Curve {

    /**
     * In linear mode, x0 and y0 are slopes per domain unit. In arc mode, they are the corner the
     * arc is drawn around, and dx and dy are its signed semi-axes.
     */
    public static final class Segment {

        // Lookup table
        public static double[] arcLengths = new double[91];

        // Common
        public boolean linear = false;
        public boolean reversed;
        public double start, end;
        /**
         * Reciprocal of the domain width. A zero-width interval makes it infinite, so each
         * interval must be nonempty.
         */
        public double invRange;
        public double dx, dy;
        public double x0, y0;
        public double arcLength;
        /**
         * Arc length covered per domain unit, used as the constant speed in derivX and derivY.
         */
        public double scale;

        // Linear
        public double startX, endX;
        public double startY, endY;

        // Progressive
        public double[] lookup;

        // Trigonometry
        public double sinT, cosT;

        // Mode 1 runs the arc backwards, mode 3 is a straight line.
        public Segment(final int curveType, final double startDomain, final double endDomain, final double startX,
        final double startY, final double endX, final double endY)
        {

            // Common
            reversed = curveType == 1;
            start = startDomain;
            end = endDomain;
            invRange = 1d / (endDomain - startDomain);

            if (3 == curveType) {

                this.linear = true;

            }

            // Arcs reach this far only with both deltas at least 0.001 in size. That keeps dx and
            // dy nonzero, so the tangent length in derivX and derivY is never zero.
            final double deltaX = endX - startX, deltaY = endY - startY;

            // If the curve is not linear, but too flat in any direction, apply
            // linear treatment.
            if (linear || Math.abs(deltaX) < 0.001 || Math.abs(deltaY) < 0.001) {

                linear = true;

                this.startX = startX;
                this.endX = endX;
                this.startY = startY;
                this.endY = endY;
                arcLength = Math.hypot(deltaY, deltaX);
                // Example: a line from (0,0) to (3,4) over domain 0..2 gives arcLength 5 and scale
                // 2.5.
                scale = arcLength * invRange;
                // Here x0 and y0 become slopes per domain unit, used by derivativeAt,
                // derivativesAt and for extrapolation past either end.
                x0 = deltaX / (this.end - this.start);
                y0 = deltaY / (this.end - this.start);

            } else {

                // Parametric
                lookup = new double[101];
                // The signs make u = 0 yield the start point and u = π/2 the end point, swapped
                // when reversed. Forward example: x0 = startX, y0 = endY and dy = -deltaY give
                // (startX, startY) at u = 0.
                dx = (reversed ? -1 : 1) * deltaX;
                dy = (reversed ? 1 : -1) * deltaY;
                x0 = reversed ? endX : startX;
                y0 = reversed ? startY : endY;

                double segmentDistance = 0d;
                double lastX = 0d, lastY = 0d;
                // Only distances between samples are summed, so the sign of deltaY2 does not
                // change the total.
                double deltaY2 = startY - endY;

                for (int i = 0; i < arcLengths.length; i++) {

                    // t is i degrees, so the 91 samples span 0 to 90 degrees in one-degree steps.
                    final double t = Math.toRadians(i * 90d / 90);

                    final double sinT = Math.sin(t), cosT = Math.cos(t);

                    double x2 = deltaX * sinT, y2 = deltaY2 * cosT;
                    if (i > 0) {
                        // Sums the chords between consecutive samples to approximate the arc
                        // length. arcLengths[0] is never written and stays 0, including after
                        // normalization.
                        segmentDistance += Math.hypot(x2 - lastX, y2 - lastY);
                        arcLengths[i] = segmentDistance;
                    }

                    lastX = x2;
                    lastY = y2;

                }

                arcLength = segmentDistance;

                // Normalize (0 .. 1)
                for (int i = 0; i < arcLengths.length; i++) {

                    // After this pass the table rises from 0 to 1 at index 90, the sorted order
                    // binarySearch needs.
                    arcLengths[i] /= segmentDistance;

                }

                // Map evenly spaced arc lengths back to angle fractions
                for (int i = 0; i < lookup.length; i++) {

                    // dist steps through 0, 0.01, and so on up to 1 of the total arc length.
                    final double dist = (double) i / (double) (this.lookup.length - 1);

                    // Floating-point equality check, first try at exact value
                    final int index = Arrays.binarySearch(arcLengths, dist);

                    final double every = 90d;

                    if (index >= 0) {

                        // An exact hit at degree index is stored as the fraction index/90 of a
                        // quarter turn.
                        lookup[i] = (double) index / every;

                    } else if (index == -1) {

                        lookup[i] = 0d;

                    } else {

                        // binarySearch returns -(insertion point) - 1, so pos - 2 and pos - 1
                        // index the two samples around dist. Example: insertion point 45 gives (44
                        // + angle)/90.
                        final int pos = -index;

                        final double prev = arcLengths[pos - 2];
                        final double delta = arcLengths[pos - 1] - prev;
                        final double angle = (dist - prev) / delta;
                        // For a circular arc, length grows evenly with angle, so lookup[50] comes
                        // out near 0.5, that is 45 degrees.
                        lookup[i] = (double) (pos - 2 + angle) / every;

                    }

                }

                scale = arcLength * invRange;

            }

        }

        /**
         * Values of d outside start..end extrapolate linearly, because t is not clamped.
         */
        public final double interpolateX(final double d) {

            final double t = (d - start) * invRange;
            return startX + (endX - startX) * t;

        }

        public final double interpolateY(final double d) {

            final double t = (d - start) * invRange;
            return startY + (endY - startY) * t;

        }

        public final double pointX() {

            return x0 + (dx * sinT);

        }

        public final double pointY() {

            return y0 + (dy * cosT);

        }

        /**
         * Scales the unit tangent (dx·cos, -dy·sin) to length scale. The sign flips when reversed,
         * because u then falls as the domain value rises.
         */
        public final double derivX() {

            final double hypot = Math.hypot(dx * cosT, -dy * sinT);
            double xPart = dx * cosT;
            xPart = reversed ? -xPart : xPart;

            return scale / hypot * xPart;

        }

        public final double derivY() {
            final double hypot = Math.hypot(dx * cosT, -dy * sinT);
            double yPart = -dy * sinT;
            yPart = reversed ? -yPart : yPart;

            return scale / hypot * yPart;

        }

        /**
         * Maps domain value x to an angle u in 0..π/2 through lookup and caches its sine and
         * cosine. Reversed segments measure from end, so x = start gives u = π/2, which is their
         * start point.
         */
        public final void solveAngle(final double x) {

            double u;
            // Calculate linear mapping
            double x2 = reversed ? (end - x) : (x - start);
            x2 *= invRange;

            //  Floating point equality check: extrema
            if (x2 <= 0d) {
                u = 0d;
            } else if (x2 >= 1d) {
                u = 1d;
            } else {

                // Example: x two-fifths of the way through a forward segment gives x2 = 40, so u
                // interpolates from lookup[40]. Since x2 < 100, i is at most 99 and i + 1 stays in
                // range.
                x2 *= (lookup.length - 1);
                int i = (int) x2;
                // Linearly interpolate between angles
                u = lookup[i] + (x2 - i) * (lookup[i + 1] - lookup[i]);

            }
            // Converts the quarter-turn fraction to radians.
            u = u * (Math.PI / 2);
            sinT = Math.sin(u);
            cosT = Math.cos(u);

        }

    }

    /**
     * Holds the caller's domains array itself; getParams returns that same reference.
     */
    public final double[] params;
    public Segment[] segments;

    /**
     * Queries index segments[0], so domains needs at least two ascending values. The constructor
     * needs one curve code per segment and a two-coordinate row in points for every domain value.
     */
    public PiecewiseCurve(final int[] curveTypes, final double[] domains, final double[][] points) {

        params = domains;

        segments = new Segment[params.length - 1];

        // smoothType persists across iterations, so an unknown code repeats the previous segment's
        // mode.
        int smoothType = 1, previousSmoothType = 1;
        for (int i = 0; i < segments.length; i++) {

            switch (curveTypes[i]) {
                // A line leaves previousSmoothType unchanged, so alternation continues across it.
                // Example: codes 3, 3, 0, 3 give modes 2, 1, 3, 2.
                case 0:
                    // Straight line
                    smoothType = 3;
                    break;
                case 1:
                    previousSmoothType = smoothType = 1;
                    break;
                case 2: {

                    previousSmoothType = smoothType = 2;

                }
                break;
                case 3: {

                    // Alternate the arc direction
                    previousSmoothType = previousSmoothType == 1 ? 2 : 1;
                    smoothType = previousSmoothType;

                }
                break;
                default:
                    break;

            }

            // Segment i spans domains[i] to domains[i+1] and runs from points[i] to points[i+1].
            segments[i] = new Segment(smoothType, domains[i], domains[i + 1], points[i][0], points[i][1],
                    points[i + 1][0], points[i + 1][1]);

        }

    }

    @Override
    public final double[] getParams() {

        return params;

    }

    @Override
    public final double valueAt(double x) {

        // Below the domain, the result follows the tangent at the first segment's start. For
        // example, slope 2 one unit before start yields the start x minus 2.
        if (x < segments[0].start) {
            double x2 = x - segments[0].start;
            if (segments[0].linear) {
                return segments[0].interpolateX(segments[0].start) + x2 * segments[0].x0;
            } else {
                segments[0].solveAngle(segments[0].start);
                return segments[0].pointX() + x2 * segments[0].derivX();
            }
        }

        if (x > segments[segments.length - 1].end) {
            final double end = segments[segments.length - 1].end;
            if (segments[segments.length - 1].linear) {
                return segments[segments.length - 1].interpolateX(end) + (x - end) * segments[segments.length - 1].x0;
            } else {
                segments[segments.length - 1].solveAngle(end);
                return segments[segments.length - 1].pointX() + (x - end) * segments[segments.length - 1].derivX();
            }
        }

        // With ascending domains, the first segment whose end is at least x is the one containing
        // x.
        for (int i = 0; i < segments.length; i++) {

            if (x <= segments[i].end) {
                if (segments[i].linear) {
                    return segments[i].interpolateX(x);
                } else {
                    segments[i].solveAngle(x);
                    return segments[i].pointX();
                }
            }

        }

        // Reached only when x is NaN, since every comparison above is then false.
        return Double.NaN;

    }

    @Override
    public final void pointAt(final double x, final double[] result) {

        final double x2;
        if (x < segments[0].start) {
            x2 = x - segments[0].start;
            if (segments[0].linear) {
                result[0] = segments[0].interpolateX(segments[0].start) + x2 * segments[0].x0;
                result[1] = segments[0].interpolateY(segments[0].start) + x2 * segments[0].y0;
            } else {
                segments[0].solveAngle(segments[0].start);
                result[0] = segments[0].pointX() + x2 * segments[0].derivX();
                result[1] = segments[0].pointY() + x2 * segments[0].derivY();
            }

            return;

        }

        if (x > segments[segments.length - 1].end) {
            x2 = x - segments[segments.length - 1].end;
            if (segments[segments.length - 1].linear) {
                result[0] = segments[segments.length - 1].interpolateX(segments[segments.length - 1].end) + x2 * segments[segments.length - 1].x0;
                result[1] = segments[segments.length - 1].interpolateY(segments[segments.length - 1].end) + x2 * segments[segments.length - 1].y0;
            } else {
                // solveAngle clamps any x past end to the same angle as end itself, for both
                // forward and reversed segments.
                segments[segments.length - 1].solveAngle(x);
                result[0] = segments[segments.length - 1].pointX() + x2 * segments[segments.length - 1].derivX();
                result[1] = segments[segments.length - 1].pointY() + x2 * segments[segments.length - 1].derivY();
            }
            return;
        }

        for (int i = 0; i < segments.length; i++) {

            if (x <= segments[i].end) {
                if (segments[i].linear) {
                    result[0] = segments[i].interpolateX(x);
                    result[1] = segments[i].interpolateY(x);
                } else {
                    segments[i].solveAngle(x);
                    result[0] = segments[i].pointX();
                    result[1] = segments[i].pointY();
                }
                break;
            }

        }

    }

    /**
     * Same lookup as pointAt; values are computed in double and narrowed to float on store.
     */
    @Override
    public final void floatPointAt(final double x, final float result[]) {

        final double x2;
        if (x < segments[0].start) {
            x2 = x - segments[0].start;
            if (segments[0].linear) {
                result[0] = (float) (segments[0].interpolateX(segments[0].start) + x2 * segments[0].x0);
                result[1] = (float) (segments[0].interpolateY(segments[0].start) + x2 * segments[0].y0);

            } else {
                segments[0].solveAngle(segments[0].start);
                result[0] = (float) (segments[0].pointX() + x2 * segments[0].derivX());
                result[1] = (float) (segments[0].pointY() + x2 * segments[0].derivY());

            }

            return;

        }

        if (x > segments[segments.length - 1].end) {
            x2 = x - segments[segments.length - 1].end;
            if (segments[segments.length - 1].linear) {
                result[0] = (float) (segments[segments.length - 1].interpolateX(segments[segments.length - 1].end) + x2 * segments[segments.length - 1].x0);
                result[1] = (float) (segments[segments.length - 1].interpolateY(segments[segments.length - 1].end) + x2 * segments[segments.length - 1].y0);
            } else {
                segments[segments.length - 1].solveAngle(x);
                result[0] = (float) (segments[segments.length - 1].pointX() + x2 * segments[segments.length - 1].derivX());
                result[1] = (float) (segments[segments.length - 1].pointY() + x2 * segments[segments.length - 1].derivY());

            }
            return;
        }

        for (int i = 0; i < segments.length; i++) {

            if (x <= segments[i].end) {
                if (segments[i].linear) {
                    result[0] = (float) segments[i].interpolateX(x);
                    result[1] = (float) segments[i].interpolateY(x);
                } else {
                    segments[i].solveAngle(x);
                    result[0] = (float) segments[i].pointX();
                    result[1] = (float) segments[i].pointY();

                }
                break;
            }

        }

    }

    @Override
    public final double derivativeAt(double x) {

        // Clamping to the domain makes the derivative beyond either end equal the boundary
        // derivative, matching the tangent extrapolation used for points.
        if (x < segments[0].start) {
            x = segments[0].start;
        }
        if (x > segments[segments.length - 1].end) {
            x = segments[segments.length - 1].end;
        }

        for (int i = 0; i < segments.length; i++) {

            if (x <= segments[i].end) {
                if (segments[i].linear) {
                    // A linear segment has a constant derivative, its stored slope.
                    return segments[i].x0;
                } else {
                    segments[i].solveAngle(x);
                    return segments[i].derivX();
                }
            }

        }

        return Double.NaN;

    }

    @Override
    public final void derivativesAt(final double x, final double[] result) {
        double x2;
        if (x < segments[0].start) {
            x2 = segments[0].start;
        } else if (x > segments[segments.length - 1].end) {
            x2 = segments[segments.length - 1].end;
        } else {
            x2 = x;
        }

        for (int i = 0; i < segments.length; i++) {

            if (x2 <= segments[i].end) {
                if (segments[i].linear) {
                    result[0] = segments[i].x0;
                    result[1] = segments[i].y0;
                } else {
                    segments[i].solveAngle(x2);
                    result[0] = segments[i].derivX();
                    result[1] = segments[i].derivY();
                }
                break;
            }

        }

    }

}
