package app.support;

import io.agora.rtc2.IRtcEngineEventHandler;

/**
 * Receives RTC engine events; the stats callbacks take IRtcEngineEventHandler stats objects. Every
 * method is abstract, so implementers must provide all of them.
 */
public interface RtcEngineListener {
    void onAudioVolumeIndication(int p0, int p1, int p2);
    void onClientRoleChangeFailed(int p0, int p1);
    void onConnectionLost();
    void onConnectionStateChanged(int p0, int p1);
    void onError();
    void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats p0);
    void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats p0);
    void onRtcStats(IRtcEngineEventHandler.RtcStats p0);
    void onVideoDeviceStateChanged(int p0, int p1, int p2, int p3);
    public void onFirstRemoteVideoFrame();
    public void onJoinChannel(String p0, int p1, int p2);
    public void onJoinChannelSuccess();
    public void onLeaveChannel();
    public void onNetworkQuality(int p0, int p1);
    public void onRejoinChannelSuccess();
    public void onRemoteVideoStateChanged(int p0, int p1);
    public void onRoleChanged(int p0, int p1);
    public void onUserJoined(int p0, int p1);
    public void onUserMuteAudio(int p0, boolean p1);
    public void onUserMuteVideo(int p0, boolean p1);
    public void onUserOffline();
    public void onVideoSizeChanged(int p0, int p1, int p2);
}
