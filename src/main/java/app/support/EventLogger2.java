package app.support;

public interface EventLogger2 {
    /**
     * Single callback that receives each AnalyticsEvent; it can be used as a lambda.
     */
    void logEvent(AnalyticsEvent analyticsEvent);
}
