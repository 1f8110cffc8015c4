package app.support

/**
 * A screen that the swipe host pauses when the user leaves the app (SwipeHostActivity's
 * onUserLeaveHint): the live stream goes to picture-in-picture.
 */
interface Pausable {
    fun pause()
}
