package app.support

import androidx.lifecycle.LifecycleOwner

/**
 * Sends an analytics event through what the caller holds: a sink or an event logger directly,
 * anything else (a screen, a lifecycle owner) through the app-wide sink.
 */
object EventDispatcher {
    @JvmStatic
    fun dispatch(source: Any?, event: AnalyticsEvent) {
        when (source) {
            is EventSink -> source.trackEvent(event)
            is EventLogger2 -> source.logEvent(event)
            else -> EventSink.tracker?.trackEvent(event)
        }
    }
}

fun LifecycleOwner.dispatch(event: AnalyticsEvent) = EventDispatcher.dispatch(this, event)

fun LifecycleOwner.dispatchEvent(event: AnalyticsEvent) = EventDispatcher.dispatch(this, event)
