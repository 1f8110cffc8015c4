package app.support

/** What a co-host did in the co-host controller, handed from it to the live screen. */
sealed class CoHostActionEvent {
    data class CameraToggle(val enabled: Boolean) : CoHostActionEvent()
    data class MicToggle(val enabled: Boolean) : CoHostActionEvent()
    object StopCoHost : CoHostActionEvent()
}
