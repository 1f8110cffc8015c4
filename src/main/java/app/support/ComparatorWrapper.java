/*
 * Adapts a two-argument function that returns a Number into a raw Comparator, using the number's
 * int value as the comparison result.
 */
package app.support;

import java.util.Comparator;

public final class ComparatorWrapper implements Comparator {
    public final Function2 comparison;

    @Override
    public final int compare(Object a, Object b) {
        Function2 tmp0 = this.comparison;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        // A returned value outside int range is narrowed by intValue.
        return ((Number) tmp0.invoke(a, b)).intValue();
    }

    public ComparatorWrapper(Function2 comparison) {
        this.comparison = comparison;
    }
}
