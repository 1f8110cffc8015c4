/*
 * Gives callers one stateless comparator that leaves the order entirely to each element's own
 * ordering.
 */
package app.support;

import java.util.Comparator;

/** Orders Comparable values by their own compareTo. */
public final class NaturalOrderComparator implements Comparator<Comparable<Object>> {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    /**
     * Private, so INSTANCE stays the only object.
     */
    private NaturalOrderComparator() {
    }

    @Override
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        return a.compareTo(b);
    }
}
