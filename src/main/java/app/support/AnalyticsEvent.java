package app.support;

/**
 * An event for the analytics services. {@link EventSink#trackEvent} takes every kind:
 * {@link NamedAnalyticsEvent} carries a named event with its properties, {@link ConfigParams} the
 * user attributes.
 */
public abstract class AnalyticsEvent {
}
