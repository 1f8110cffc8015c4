/*
 * Immutable argument description that pairs a navigation type with nullability, a value and a
 * not-null flag. It is validated once in the constructor and compared by all four fields.
 */
package app.support;

public final class NavArgument {
    public final NavType<Object> navType;
    public final boolean nullable;
    public final Object value;
    public final boolean isNotNull;

    public NavArgument(NavType<Object> navType, boolean nullable, Object value, boolean isNotNull) {
        // Nullable is rejected when the type disallows it; nullableAllowed false with nullable
        // true throws.
        if (!navType.nullableAllowed && nullable) {
            throw new IllegalArgumentException(Intrinsics.join(" does not allow nullable values", navType.getName()).toString());
        }
        // A null value is rejected only when the argument is not nullable and isNotNull is set;
        // with isNotNull false, a null value is accepted.
        if (!nullable && isNotNull && value == null) {
            throw new IllegalArgumentException(AppUtils2.startStringBuilder("Argument with type ").append(navType.getName()).append(" has null value but is not nullable.").toString());
        }
        this.navType = navType;
        this.nullable = nullable;
        this.value = value;
        this.isNotNull = isNotNull;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            // Classes must match exactly, not just be assignable.
            if (!Intrinsics.areEqual(NavArgument.class, object.getClass())) {
                return false;
            }
            NavArgument other = (NavArgument)object;
            if (this.nullable != other.nullable) {
                return false;
            }
            if (this.isNotNull != other.isNotNull) {
                return false;
            }
            if (!Intrinsics.areEqual(this.navType, other.navType)) {
                return false;
            }
            // Present values are compared by equality, and two null values count as equal.
            if (this.value != null) {
                return Intrinsics.areEqual(this.value, other.value);
            }
            return other.value == null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier combine. With nullable true, isNotNull false, a null value and
        // type hash h, the result is ((h*31+1)*31)*31.
        int n = (this.navType.hashCode() * 31 + (this.nullable ? 1 : 0)) * 31 + (this.isNotNull ? 1 : 0);
        Object object = this.value;
        return n * 31 + (object != null ? object.hashCode() : 0);
    }
}
