/*
 * Logs engine callbacks and fills per-user stats entries from the engine's quality, audio and
 * video reports. Stats are written only while engineLogger.changed is true, into the entry looked
 * up by uid. Remote video host state changes become calls to the open onAudienceJoined,
 * onAudienceLeft and onHostLeft hooks. The first remote video frame calls the open leaveChannel
 * hook. These four hooks do nothing here until a subclass overrides them.
 */
package app.support

import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngineEx

open class AgoraEventListener: RtcEngineListener {

    override fun onError() {
    }

    override fun onJoinChannelSuccess() {
    }

    override fun onJoinChannel(channel: String?, uid: Int, elapsed: Int) {
        LogHub.debug("AGORA: join success $uid")
    }

    override fun onLeaveChannel() {

    }

    override fun onFirstRemoteVideoFrame() {
        LogHub.debug("AGORA: leave channel")
        leaveChannel()
    }

    override fun onFirstLocalFrame(width: Int, height: Int) {

    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        LogHub.debug("AGORA: user joined $uid")
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        LogHub.debug("AGORA: user offline $uid $reason")
    }

    override fun onUserOffline() {

    }

    override fun onConnectionInterrupted() {

    }

    override fun onUserMuteAudio(uid: Int, muted: Boolean) {
        LogHub.debug("AGORA: user mute audio $uid $muted")
    }

    override fun onLocalAudioStateChanged(state: Int, error: Int) {
        LogHub.debug("AGORA: onLocalAudioStateChanged $state $error")
    }

    override fun onUserMuteVideo(uid: Int, muted: Boolean) {
        LogHub.debug("AGORA: user mute video $uid $muted")
    }

    override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int) {
        LogHub.debug("AGORA: first remote video decoded $width $height")
    }

    override fun onRemoteVideoHostStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        LogHub.debug("remote video host state changed $state $reason")
        // remote video state codes reported by the engine
        when (state) {
            // Codes 1 and 2 go to onAudienceJoined, 0 and 3 go to onAudienceLeft, and 4 goes to
            // onHostLeft. Any other code calls no hook.
            1, 2 -> onAudienceJoined(uid)
            0, 3 -> onAudienceLeft(uid)
            4 -> onHostLeft(uid)
        }
    }

    override fun onLocalStatsUpdated(uid: Int, txQuality: Int, rxQuality: Int) {
        // Returns when the logger reports no change. A uid without an entry is also skipped,
        // through the null return below.
        if (!engineLogger.changed) {
            return
        }
        val stats = engineLogger.getEntry(uid) ?: return
        stats.txQuality = txQuality.toString()
        stats.rxQuality = rxQuality.toString()
    }

    override fun onRemoteAudioStats(remoteAudioStats: IRtcEngineEventHandler.RemoteAudioStats?) {
        val engine: RtcEngineEx? = rtcEngine
        with (engineLogger) {
            if (!changed) {
                return
            }
            // A null stats object returns early. The cast, though, needs the entry for this uid to
            // exist and be a RemoteStatsData; otherwise it throws.
            val stats = getEntry(remoteAudioStats?.uid ?: return) as RemoteStatsData
            // Maps the quality code to a short label, e.g. 3 gives "Poor", while 0 or anything
            // above 6 gives "Unk".
            stats.audioQuality = when (remoteAudioStats.quality) {
                1 -> "Exc"
                2 -> "Good"
                3 -> "Poor"
                4 -> "Bad"
                5 -> "VBad"
                6 -> "Down"
                else -> "Unk"
            }
            stats.audioJitterMs = remoteAudioStats.jitterBufferDelay
            stats.audioLossPercent = remoteAudioStats.audioLossRate
            stats.audioNetDelayMs = remoteAudioStats.networkTransportDelay
            // Summed from the two delays just stored, e.g. a network delay of 40 ms plus a jitter
            // buffer delay of 60 ms gives 100.
            stats.videoDelayMs = stats.audioNetDelayMs + remoteAudioStats.jitterBufferDelay
        }
    }

    override fun onRemoteVideoStats(remoteVideoStats: IRtcEngineEventHandler.RemoteVideoStats?) {
        LogHub.debug("remote video stats ${remoteVideoStats?.uid} ${remoteVideoStats?.width} ${remoteVideoStats?.height}")
        val engine: RtcEngineEx? = rtcEngine
        with (engineLogger) {
            if (!changed) {
                return
            }
            // Uses the same lookup rule as the audio stats: a null report returns early, and a
            // missing or differently typed entry makes the cast throw.
            val stats = getEntry(remoteVideoStats?.uid ?: return) as RemoteStatsData
            stats.width = remoteVideoStats.width
            stats.height = remoteVideoStats.height
            stats.frameRate = remoteVideoStats.rendererOutputFrameRate
        }
    }

    override fun onRtcStats(rtcStats: IRtcEngineEventHandler.RtcStats?) {
        LogHub.debug("AGORA: stats ${rtcStats?.users}")
    }

    override fun onClientRoleChangeFailed(reason: Int, currentRole: Int) {
        LogHub.debug("AGORA: on client role change failed $reason $currentRole")
    }

    override fun onConnectionLost() {

    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {

    }

    open fun onHostLeft(uid: Int) {}
    open fun onAudienceLeft(uid: Int) {}
    open fun onAudienceJoined(uid: Int) {}
    open fun leaveChannel() {}
}
