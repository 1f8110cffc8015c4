package app.support

import android.view.GestureDetector

/**
 * The recorded-event player fragments (Apsara, Brightcove) as their hosts drive them. Each player
 * names some steps its own way (fastForward or startPlayerProgress, releasePlayer or stopPlayer,
 * updateControllerMargin or updatePlayButtonMargin); every player overrides one name of each pair.
 */
interface VideoPlayerController {
    fun rewind()
    fun toggleControls()
    fun getMeasuredVideoWidth(): Int
    fun getMeasuredVideoHeight(): Int
    fun setGestureDetector(gestureDetector: GestureDetector)

    fun fastForward() { startPlayerProgress() }
    fun startPlayerProgress() { fastForward() }
    fun releasePlayer() { stopPlayer() }
    fun stopPlayer() { releasePlayer() }
    fun updateControllerMargin() { updatePlayButtonMargin() }
    fun updatePlayButtonMargin() { updateControllerMargin() }

    fun seekForward() { fastForward() }
    fun seekBackward() { rewind() }
    fun reset() { stopPlayer() }
    fun handleOrientationChange() { updateControllerMargin() }
}
