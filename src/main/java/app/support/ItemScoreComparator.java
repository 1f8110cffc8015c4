/*
 * Orders items by how much each overlaps the focused item, as measured by the calculator, with the
 * largest overlap first.
 */
package app.support;

import java.util.Comparator;

public final class ItemScoreComparator implements Comparator {
    public final ViewRectCalculator calculator;
    public final ScoredItem focused;

    public ItemScoreComparator(ViewRectCalculator viewRectCalculator, ScoredItem scoredItem) {
        this.calculator = viewRectCalculator;
        this.focused = scoredItem;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        ScoredItem scoredItem2 = (ScoredItem) obj;
        ScoredItem scoredItem3 = (ScoredItem) obj2;
        float overlap = this.calculator.measureOverlap(scoredItem2, this.focused);
        // The arguments are swapped to sort in descending order. For example, overlaps 0.8 and 0.3
        // give Float.compare(0.3, 0.8) = -1, so the 0.8 item comes first.
        return Float.compare(this.calculator.measureOverlap(scoredItem3, this.focused), overlap);
    }
}
