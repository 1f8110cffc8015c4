/*
 * Accepts bounds only when SharedBase also accepts them and their cursor sits more than threshold
 * to the left of the left border.
 */
package app.support;

public final class MaxDistanceFilter extends SharedBase {
    public int threshold;

    public MaxDistanceFilter(CommonUtils3 commonUtils3, int threshold) {
        super(commonUtils3, 1);
        this.threshold = threshold;
    }

    @Override // app.support.SharedBase
    public final boolean accepts(Bounds bounds) {
        int leftBorder = bounds.getLeftBorder();
        // Example: with a left border of 0 and a threshold of 10, a cursor at -11 passes and one
        // at -10 fails.
        if (super.accepts(bounds) && bounds.cursorX < leftBorder - this.threshold) {
            return true;
        }
        return false;
    }
}
