/*
 * Maps a float linearly from a source interval onto a target interval, each given as a MinMax pair
 * whose spans are fixed at construction; a reversed pair flips the direction.
 */
package com.telvazo.common.views.floatingView;

public final class RangeMapper {
    public final MinMax source;
    public final float sourceSpan;
    public final MinMax target;
    public final float targetSpan;

    public static final class MinMax {
        public final float max;
        public final float min;

        public final String toString() {
            return "MinMax(min=" + this.min + ", max=" + this.max + ')';
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MinMax)) {
                return false;
            }
            MinMax minMax = (MinMax) other;
            if (Float.compare(this.min, minMax.min) != 0 || Float.compare(this.max, minMax.max) != 0) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return Float.floatToIntBits(this.max) + (Float.floatToIntBits(this.min) * 31);
        }

        public MinMax(float min, float max) {
            this.min = min;
            this.max = max;
        }
    }

    public RangeMapper(MinMax source, MinMax target) {
        this.source = source;
        this.target = target;
        // Spans may be negative: a target of 1.75..-1.75 gives -3.5.
        this.sourceSpan = source.max - source.min;
        this.targetSpan = target.max - target.min;
    }

    // Linearly maps a value from the source range onto the target range.
    public final float mapValue(float value) {
        // Example: source 0..800, target 1.75..-1.75 and value 200 give 200 * -3.5 / 800 + 1.75 =
        // 0.875. A zero source span makes the float division non-finite instead of throwing.
        return ((value - this.source.min) * this.targetSpan) / this.sourceSpan + this.target.min;
    }
}
