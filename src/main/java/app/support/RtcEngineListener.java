/*
 * Callbacks the app receives from the real-time audio and video engine. They cover joining and
 * leaving a channel, remote users' arrival, muting and departure, connection and role changes,
 * network quality, device state, and periodic statistics. The stats parameters are the engine
 * event handler's own types, passed through unchanged.
 */
package app.support;

import io.agora.rtc2.IRtcEngineEventHandler;

public interface RtcEngineListener {
    /**
     * Parameters are raw engine ints, passed through without change.
     */
    void onAudioVolumeIndication(int p0, int p1, int p2);
    void onClientRoleChangeFailed(int reason, int currentRole);
    void onConnectionLost();
    void onConnectionStateChanged(int state, int reason);
    void onError();
    void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats);
    void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats);
    void onRtcStats(IRtcEngineEventHandler.RtcStats stats);
    void onVideoDeviceStateChanged(int p0, int p1, int p2, int p3);
    public void onFirstRemoteVideoFrame();
    public void onJoinChannel(String channel, int uid, int elapsed);
    public void onJoinChannelSuccess();
    public void onLeaveChannel();
    public void onNetworkQuality(int p0, int p1);
    public void onRejoinChannelSuccess();
    public void onRemoteVideoStateChanged(int uid, int state);
    public void onRoleChanged(int p0, int p1);
    public void onUserJoined(int uid, int elapsed);
    public void onUserMuteAudio(int uid, boolean muted);
    public void onUserMuteVideo(int uid, boolean muted);
    public void onUserOffline();
    public void onVideoSizeChanged(int uid, int width, int height);
}
