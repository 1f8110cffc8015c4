/*
 * Sink whose primary and secondary sources are each a new AnalyticsEvents(0).
 */
package app.support;

public final class DefaultSpecFactory extends SinkBase {
    @Override
    public final PageSource primarySource() {
        return new AnalyticsEvents(0);
    }

    @Override
    public final PageSource secondarySource() {
        return new AnalyticsEvents(0);
    }
}
