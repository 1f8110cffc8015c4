package com.telvazo.live.legacy.features.recordedevent.player

/**
 * Callable wrapper that forwards each call to trackLVRecordedEventPlayed.
 */
class TrackPlayedReference(
    private val target: RecordedEventPlayerFragment2
) : () -> Unit {
    override fun invoke() {
        target.trackLVRecordedEventPlayed()
    }
}
