package app.support

import com.telvazo.beacon.model.Event

/**
 * Where the app's analytics events go. Implementations send each event on to their services;
 * the other names are the same call under the names the callers use.
 */
interface EventSink {
    fun trackEvent(event: AnalyticsEvent)

    fun track(event: AnalyticsEvent) = trackEvent(event)

    fun send(event: AnalyticsEvent) = trackEvent(event)

    fun report(event: AnalyticsEvent) = trackEvent(event)

    fun emit(event: AnalyticsEvent) = trackEvent(event)

    /** Sends a beacon event at once. */
    fun trackBeaconEvent(event: Event)

    fun trackBeacon(event: Event) = trackBeaconEvent(event)

    fun track(event: Event) = trackBeaconEvent(event)

    fun sendBeaconImmediately(event: Event) = trackBeaconEvent(event)

    /** Queues a beacon event for the next batch. */
    fun logBeaconEvent(event: Event)

    fun sendBeacon(event: Event) = logBeaconEvent(event)

    companion object {
        /** The app-wide sink, set once the analytics graph is built; events are dropped while null. */
        @JvmStatic
        var tracker: EventSink? = null

        @JvmStatic
        val instance: EventSink?
            get() = tracker
    }
}
