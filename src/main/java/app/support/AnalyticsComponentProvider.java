package app.support;

/**
 * Implemented by the application: gives the analytics component that screens take their tracker
 * from.
 */
public interface AnalyticsComponentProvider {
    AppScope analyticsComponent();
}
