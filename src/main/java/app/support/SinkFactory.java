/*
 * Builds start and end item providers. The base providers are wrapped in distance filters when
 * maxDistance is nonzero, and the end provider is also wrapped in a threshold counter when count
 * is nonzero.
 */
package app.support;

public final class SinkFactory
extends SinkBase {
    @Override
    public final ItemProvider getStart() {
        CommonUtils3 start = new CommonUtils3();
        int maxDistance = this.maxDistance;
        return maxDistance != 0 ? new MaxDistanceFilter(start, maxDistance) : start;
    }

    @Override
    public final ItemProvider getEnd() {
        BaseClauseWriter baseClauseWriter = new BaseClauseWriter();
        ItemProvider end = baseClauseWriter;
        int maxDistance = this.maxDistance;
        if (maxDistance != 0) {
            end = new MinDistanceFilter(baseClauseWriter, maxDistance);
        }
        int count = this.count;
        // The counter wraps outermost, so maxDistance 0 with count 3 gives
        // ThresholdCounter(BaseClauseWriter, 3).
        return count != 0 ? new ThresholdCounter(end, count) : end;
    }
}
