package app.support

import javax.inject.Provider

/**
 * The analytics graph as its users read it: the event sink that screens and repositories send
 * their events to, and the provider of the tracker's client side.
 */
interface AnalyticsComponentImpl : AppScope {
    fun eventSink(): EventSink

    val analyticsClientProvider: Provider<out Named>
}
