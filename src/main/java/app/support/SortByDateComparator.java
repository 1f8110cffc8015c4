/*
 * Orders entries ascending by the natural order of their date field.
 */
package app.support;

import java.util.Comparator;

public final class SortByDateComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        SortableEntry leftCourse = (SortableEntry) left;
        SortableEntry rightCourse = (SortableEntry) right;
        // Both arguments must be SortableEntry, or the cast throws; swapping them flips the sign.
        return leftCourse.date.compareTo(rightCourse.date);
    }
}
