// Stand-in for the Agora RTC SDK (io.agora.rtc2): the served SDK needs its native libraries, which the JVM host lacks.
package io.agora.rtc2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The one engine of the process. It captures, sends and renders no media: it keeps the state the app sets (role,
 * channel, token, local capture and mutes, views) and reports to the event handlers, on the main looper as a
 * device's engine would, the joins, leaves and role changes that state brings.
 */
public abstract class RtcEngine {
    private static RtcEngineEx instance;

    public final String appId;
    final IRtcEngineEventHandler handler;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /** Audience (2) until the app sets a role. */
    public int clientRole = 2;
    public int channelProfile;
    /** The channel joined and its connection's handler; null when none. */
    public String channelId;
    IRtcEngineEventHandler channelHandler;
    public int localUid;
    public String token;
    public boolean videoEnabled;
    public boolean localVideoEnabled = true;
    public boolean localAudioEnabled = true;
    public boolean localVideoMuted;
    public boolean localAudioMuted;
    public boolean frontCamera = true;
    public final Set<Integer> mutedRemoteVideo = new HashSet<>();
    public final Set<Integer> mutedRemoteAudio = new HashSet<>();
    public VideoCanvas localCanvas;
    public final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    public VideoEncoderConfiguration videoEncoderConfiguration;
    public int audioProfile;
    public int audioScenario;

    RtcEngine(String appId, IRtcEngineEventHandler handler) {
        this.appId = appId;
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance == null) instance = new RtcEngineEx(appId, handler);
        return instance;
    }

    /** Releases the engine: it leaves its channel silently; the next create makes a new one. */
    public static synchronized void destroy() {
        if (instance != null) instance.channelId = null;
        instance = null;
    }

    void report(Runnable callback) {
        mainThread.post(callback);
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    /** A change of role in a channel is reported to the engine's handler. */
    public int setClientRole(int role) {
        int old = clientRole;
        clientRole = role;
        IRtcEngineEventHandler h = handler;
        if (channelId != null && old != role && h != null) report(() -> h.onClientRoleChanged(old, role, new ClientRoleOptions()));
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        if (muted) mutedRemoteVideo.add(uid); else mutedRemoteVideo.remove(uid);
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        if (muted) mutedRemoteAudio.add(uid); else mutedRemoteAudio.remove(uid);
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas.view != null ? canvas : null;
        return 0;
    }

    /** A canvas with no view detaches the uid's view. */
    public int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas.view != null) remoteCanvases.put(canvas.uid, canvas); else remoteCanvases.remove(canvas.uid);
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        videoEncoderConfiguration = config;
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        audioProfile = profile;
        audioScenario = scenario;
        return 0;
    }

    /** A new token for the channel joined; with none joined the engine refuses (-7, not ready). */
    public int renewToken(String newToken) {
        if (channelId == null) return -7;
        token = newToken;
        return 0;
    }

    /** Leaves the channel joined, if any, and reports it to the engine's handler. */
    public int leaveChannel() {
        if (channelId == null) return 0;
        channelId = null;
        IRtcEngineEventHandler h = handler;
        if (h != null) report(() -> h.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        return 0;
    }
}
