package com.telvazo.live.legacy.features.recordedevent.player

/**
 * Callable wrapper that forwards each call to logEventArguments (which tracks "LV Recorded Event Played").
 */
class TrackPlayedReference(
    private val target: RecordedEventPlayerFragment2
) : () -> Unit {
    override fun invoke() {
        target.logEventArguments()
    }
}
