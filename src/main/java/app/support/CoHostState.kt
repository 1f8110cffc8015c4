package app.support

/**
 * One tile of the co-host grid: the co-host, whether its video and microphone are on (the view
 * model's participant media status), and whether its remote video view is shown.
 */
data class CoHostState(
    val item: HostListItem,
    val videoEnabled: Boolean,
    val microphoneEnabled: Boolean,
    val showRemoteView: Boolean,
)
