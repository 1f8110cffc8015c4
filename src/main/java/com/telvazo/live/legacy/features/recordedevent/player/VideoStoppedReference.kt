/*
 * No-argument callback that forwards each call to the fragment's videoStopped.
 */
package com.telvazo.live.legacy.features.recordedevent.player

class VideoStoppedReference(
    private val target: RecordedEventPlayerFragment2
) : () -> Unit {
    override fun invoke() {
        target.videoStopped()
    }
}
