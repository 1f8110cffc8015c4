/*
 * Wraps another task source so that its error filter contexts pass through extra filters.
 */
package app.support;

public final class TransformingSource implements TaskSource {
    public Dispatcher dispatcher;
    public RectOffsetStrategy mapper;
    public TaskSource source;

    public TransformingSource(ScrollPositionTracker scrollPositionTracker, RectOffsetStrategy rectOffsetStrategy, TaskSource taskSource) {
        this.dispatcher = scrollPositionTracker;
        this.mapper = rectOffsetStrategy;
        this.source = taskSource;
    }

    @Override
    public final ErrorFilterContext getPrimary() {
        ErrorFilterContext primary = this.source.getPrimary();
        // The primary context is wrapped twice: first by the dispatcher filter, then by a
        // conditional filter that uses the mapper.
        return new ConditionalFilter(this.mapper, new DispatchingFilter(this.dispatcher, primary));
    }

    @Override
    public final ErrorFilterContext getSecondary() {
        ErrorFilterContext secondary = this.source.getSecondary();
        // The secondary context gets only the mapper-based handler, without the dispatcher.
        return new ErrorHandlingFilter(this.mapper, secondary);
    }
}
