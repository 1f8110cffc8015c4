/*
 * Playback controls a player view exposes: play state, play/pause, seeking, end time, loading,
 * speed and skipping.
 */
package app.support

interface VideoPlayerControls {
    val isPlaying: Boolean

    fun pause()

    fun play()

    fun seekTo(j: Long)

    fun setEndTime(j: Long)

    fun setLoading(z: Boolean)

    var onPlayPause: (Boolean) -> Unit

    fun setPlayPauseIcon(z: Boolean)

    fun setSpeed(i: Int)

    fun skip(i: Int)
}
