package app.support

/**
 * One tile of the agora video grid (RemoteViewEpoxyController's data): the participant and the
 * state of its streams.
 */
class CoHostItem(
    @JvmField val participant: Participant,
    @JvmField val videoMuted: Boolean,
    @JvmField val audioMuted: Boolean,
    @JvmField val videoAvailable: Boolean,
) {
    /** The participant's uid on the channel, whether it is this device's user, its name and role ("host" for the host). */
    class Participant(val uid: Int, val isLocal: Boolean, val name: String, val role: String)
}
