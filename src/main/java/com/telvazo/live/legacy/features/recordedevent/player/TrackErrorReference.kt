package com.telvazo.live.legacy.features.recordedevent.player

/**
 * Passes both strings unchanged, in order, to reportError.
 */
class TrackErrorReference(
    private val target: RecordedEventPlayerFragment2
) : (String, String) -> Unit {
    override fun invoke(p0: String, p1: String) {
        target.reportError(p0, p1)
    }
}
