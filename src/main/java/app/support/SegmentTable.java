/*
 * Holds a segment count and a CellEntry array exactly as given; neither is checked against the
 * other.
 */
package app.support;

public final class SegmentTable {
    public final int segmentCount;
    public final CellEntry[] segments;

    @Deprecated
    public SegmentTable(int i, CellEntry[] cellEntryArr) {
        this.segmentCount = i;
        this.segments = cellEntryArr;
    }
}
