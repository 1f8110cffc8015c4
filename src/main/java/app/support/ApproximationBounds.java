/*
 * Immutable pair of lower and upper bounds of any type with value semantics. equals compares both
 * fields through Intrinsics.areEqual, hashCode counts a null bound as 0, and toString prints both,
 * so two instances with equal bounds act as the same key.
 */
package app.support;

public final class ApproximationBounds<T> {
    public final T lower;
    public final T upper;

    public ApproximationBounds(T lower, T upper) {
        this.lower = lower;
        this.upper = upper;
    }

    @java.lang.Override
    public final String toString() {
        return StringFormats.startStringBuilder("ApproximationBounds(lower=").append(lower).append(", upper=").append(upper).append(')').toString();
    }

    @java.lang.Override
    public final boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ApproximationBounds)) {
            return false;
        }
        ApproximationBounds other = (ApproximationBounds) o;
        if (!Intrinsics.areEqual(lower, other.lower)) {
            return false;
        }
        if (!Intrinsics.areEqual(upper, other.upper)) {
            return false;
        }
        return true;
    }

    @java.lang.Override
    public final int hashCode() {
        T lower = this.lower;
        int result = (lower == null ? 0 : lower.hashCode()) * 31;
        T upper = this.upper;
        return result + (upper != null ? upper.hashCode() : 0);
    }
}
