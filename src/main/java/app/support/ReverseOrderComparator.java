/*
 * Orders Comparable values from largest to smallest by comparing the second argument to the first.
 * Its reversed view is the natural-order comparator singleton.
 */
package app.support;

import java.util.Comparator;

public final class ReverseOrderComparator implements Comparator {

    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    @Override
    public int compare(Object first, Object second) {
        Comparable a = (Comparable) first;
        Comparable b = (Comparable) second;
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        // Example: compare(1, 2) calls 2.compareTo(1), which is positive, so 2 sorts ahead of 1. A
        // null argument fails the checks above.
        return b.compareTo(a);
    }

    @Override
    public Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) NaturalOrderComparator.INSTANCE;
    }
}
