package app.support;

/**
 * An event for the analytics services. {@link EventSink#trackEvent} takes every kind:
 * {@link AnalyticsEvent11} carries a named event with its properties, {@link ConfigParams} the
 * user attributes.
 */
public abstract class AnalyticsEvent {
}
