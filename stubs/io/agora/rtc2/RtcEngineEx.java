// Stand-in for the Agora RTC SDK (io.agora.rtc2): the served SDK needs its native libraries, which the JVM host lacks.
package io.agora.rtc2;

/** The engine's calls on a named connection (channel and local uid); this stand-in holds one channel at a time. */
public class RtcEngineEx extends RtcEngine {
    public ChannelMediaOptions channelOptions;

    RtcEngineEx(String appId, IRtcEngineEventHandler handler) {
        super(appId, handler);
    }

    /** Joins the connection's channel (leaving one joined before) and reports the join to the connection's handler. */
    public int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options, IRtcEngineEventHandler eventHandler) {
        if (connection == null || connection.channelId == null || connection.channelId.isEmpty()) return -2;
        channelId = connection.channelId;
        localUid = connection.localUid;
        this.token = token;
        channelOptions = options;
        channelHandler = eventHandler;
        report(() -> eventHandler.onJoinChannelSuccess(connection.channelId, connection.localUid, 0));
        return 0;
    }

    /** Leaves the connection's channel when it is the one joined, and reports it to that connection's handler. */
    public int leaveChannelEx(RtcConnection connection, LeaveChannelOptions options) {
        if (connection == null || !connection.channelId.equals(channelId)) return 0;
        channelId = null;
        if (options.stopMicrophoneRecording) localAudioEnabled = false;
        IRtcEngineEventHandler h = channelHandler;
        if (h != null) report(() -> h.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        return 0;
    }

    public int muteRemoteVideoStreamEx(int uid, boolean muted, RtcConnection connection) {
        return muteRemoteVideoStream(uid, muted);
    }

    public int muteRemoteAudioStreamEx(int uid, boolean muted, RtcConnection connection) {
        return muteRemoteAudioStream(uid, muted);
    }
}
