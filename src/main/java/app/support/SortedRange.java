/*
 * Comparable range that can also report whether it is bounded or empty.
 */
package app.support;

public interface SortedRange<T extends Comparable<? super T>> extends ComparableRange<T> {
    boolean isBounded();

    boolean isEmpty();
}
