/*
 * Generic holder with no fields: any two instances compare equal and all hash to 0, which keeps
 * equals and hashCode consistent.
 */
package app.support;

public final class ValueHolder7<Value> {
    @Override
    public final boolean equals(Object o) {
        boolean isEqual = false;
        // Any ValueHolder7 matches whatever its type argument, since generics are erased at run
        // time.
        if (o instanceof ValueHolder7) {
            // the compared values are always null here
            if (Intrinsics.areEqual(null, null)) {
                if (Intrinsics.areEqual(null, null)) {
                    if (Intrinsics.areEqual(null, null)) {
                        isEqual = true;
                    }
                }
            }
        }
        return isEqual;
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
