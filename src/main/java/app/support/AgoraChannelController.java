/*
 * Static wrapper around the RtcEngineEx returned by AgoraManager.getEngine(), used to join a
 * channel, render and mute remote users, control local capture and renew tokens. Each method
 * fetches the engine afresh and skips its engine calls when there is none. joinChannel stores the
 * RtcConnection in the shared static connection field, and the Ex mute and leave calls then target
 * it, so joinChannel has to run first. Engine return codes are discarded except in
 * leaveChannelResult and renewToken.
 */
package app.support;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.LeaveChannelOptions;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.video.VideoCanvas;

import java.util.ArrayList;
import java.util.Iterator;

public final class AgoraChannelController {
    public static boolean audioPublishing;
    public static boolean channelActive;
    /**
     * Set by joinChannel to the channel name and uid joined, and read by muteRemoteVideoEx and
     * leaveCurrentChannel; it stays null until the first join.
     */
    public static RtcConnection connection;
    /**
     * One shared dispatcher is passed to every joinChannel call.
     */
    public static final RtcEventDispatcher eventHandler = new RtcEventDispatcher();

    /**
     * Despite the name, this mutes or unmutes both the video and the audio of uid, on the engine's
     * default channel rather than on the stored connection.
     */
    public static void muteRemoteVideo(int uid, boolean muted) {
        LogHub.debug("engine remote video state muting " + uid + " " + muted);
        RtcEngineEx engine = AgoraManager.getEngine();
        if (engine != null) {
            engine.muteRemoteVideoStream(uid, muted);
            engine.muteRemoteAudioStream(uid, muted);
        }
    }

    /**
     * Does the same as muteRemoteVideo, but for the connection stored by the last joinChannel.
     */
    public static void muteRemoteVideoEx(int uid, boolean muted) {
        LogHub.debug("channel remote video state muting " + uid + " " + muted);
        RtcEngineEx engine = AgoraManager.getEngine();
        if (engine != null) {
            engine.muteRemoteVideoStreamEx(uid, muted, connection);
            engine.muteRemoteAudioStreamEx(uid, muted, connection);
        }
    }

    public static void clearRemoteVideo(int uid) {
        RtcEngineEx engine = AgoraManager.getEngine();
        if (engine != null) {
            // Binding a null view to uid detaches whatever view was rendering that user; mode 2 is
            // the value createVideoView uses when fillView is false.
            engine.setupRemoteVideo(new VideoCanvas((View) null, 2, uid));
        }
    }

    public static void joinChannel(int uid, String token, String channelName) {
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        // Assigned before the engine check, so the connection is recorded even when no engine
        // exists.
        connection = new RtcConnection(channelName, uid);
        RtcEngineEx engine = AgoraManager.getEngine();
        if (engine != null) {
            RtcConnection rtcConnection = connection;
            ChannelMediaOptions channelMediaOptions = new ChannelMediaOptions();
            Boolean bool = Boolean.FALSE;
            // The join is receive-only: neither microphone nor camera is published, while remote
            // audio and video are subscribed automatically.
            channelMediaOptions.publishMicrophoneTrack = bool;
            channelMediaOptions.publishCameraTrack = bool;
            Boolean bool2 = Boolean.TRUE;
            channelMediaOptions.autoSubscribeAudio = bool2;
            channelMediaOptions.autoSubscribeVideo = bool2;
            // The join result code is ignored, and events for this connection go to eventHandler.
            int joinChannelEx = engine.joinChannelEx(token, rtcConnection, channelMediaOptions, eventHandler);
        }
    }

    public static void leaveCurrentChannel() {
        RtcEngineEx engine = AgoraManager.getEngine();
        if (engine != null) {
            RtcConnection rtcConnection = connection;
            LeaveChannelOptions leaveChannelOptions = new LeaveChannelOptions();
            // Microphone recording is also stopped as the stored connection is left.
            leaveChannelOptions.stopMicrophoneRecording = true;
            int leaveChannelEx = engine.leaveChannelEx(rtcConnection, leaveChannelOptions);
        }
    }

    public static Integer leaveChannelResult() {
        Integer num;
        // Leaves the stored connection first, then the engine's default channel, and returns the
        // default leave's code, or null when there is no engine.
        leaveCurrentChannel();
        RtcEngineEx engine = AgoraManager.getEngine();
        if (engine != null) {
            num = Integer.valueOf(((RtcEngine) engine).leaveChannel());
        } else {
            num = null;
        }
        return num;
    }

    public static TextureView createVideoView(Context context, int uid, boolean isLocal, boolean fillView, boolean cropView) {
        // render mode passed to VideoCanvas
        int renderMode;
        // fillView with cropView gives mode 1, fillView alone gives 3, and no fillView gives 2
        // whatever cropView is.
        if (fillView) {
            if (cropView) {
                renderMode = 1;
            } else {
                renderMode = 3;
            }
        } else {
            renderMode = 2;
        }
        // Built on the application context rather than the given one, and returned even without an
        // engine, in which case nothing is bound to it.
        TextureView textureView = new TextureView(context.getApplicationContext());
        if (isLocal) {
            RtcEngineEx engine = AgoraManager.getEngine();
            if (engine != null) {
                // The local view always uses uid 0, so the uid argument matters only for remote
                // views.
                int localVideo = engine.setupLocalVideo(new VideoCanvas(textureView, renderMode, 0));
            }
        } else {
            RtcEngineEx engine = AgoraManager.getEngine();
            if (engine != null) {
                int remoteVideo = engine.setupRemoteVideo(new VideoCanvas(textureView, renderMode, uid));
            }
        }
        return textureView;
    }

    public static void startLocalStream(boolean videoEnabled, boolean audioEnabled) {
        LogHub.debug("AGORA: local stream start");
        RtcEngineEx engine = AgoraManager.getEngine();
        if (engine != null) {
            // The enabled flags are inverted into mute states, then capture is switched on for
            // both, so a muted track is still captured but not sent.
            int muteLocalAudioStream = engine.muteLocalAudioStream(!audioEnabled);
            int muteLocalVideoStream = engine.muteLocalVideoStream(!videoEnabled);
            engine.enableLocalVideo(true);
            engine.enableLocalAudio(true);
        }
    }

    public static void stopLocalStream() {
        LogHub.debug("AGORA: local stream stop");
        RtcEngineEx engine = AgoraManager.getEngine();
        if (engine != null) {
            // Each step fetches and checks the engine again, and both streams are muted before
            // capture is disabled.
            int muteLocalAudioStream = engine.muteLocalAudioStream(true);
        }
        RtcEngineEx fireCallback2 = AgoraManager.getEngine();
        if (fireCallback2 != null) {
            int muteLocalVideoStream = fireCallback2.muteLocalVideoStream(true);
        }
        RtcEngineEx fireCallback3 = AgoraManager.getEngine();
        if (fireCallback3 != null) {
            fireCallback3.enableLocalVideo(false);
            fireCallback3.enableLocalAudio(false);
        }
    }

    public static Integer renewToken(String newToken) {
        Intrinsics.checkNotNullParameter(newToken, "newToken");
        Integer num = null;
        RtcEngineEx engine = AgoraManager.getEngine();
        if (engine != null) {
            // Null when there is no engine, otherwise the engine's return code; the result is
            // logged in both cases.
            num = Integer.valueOf(engine.renewToken(newToken));
        }
        LogHub.debug("renew token result " + num);
        return num;
    }

    public static void muteRemoteStreams(int uid, ArrayList otherUids, boolean show) {
        RtcEngineEx engine = AgoraManager.getEngine();
        if (engine != null) {
            // show true unmutes uid and show false mutes its video and audio. Every id in
            // otherUids is unmuted through muteRemoteVideo whatever show is, and each element must
            // be a Number. Without an engine nothing happens, otherUids included.
            boolean muted = !show;
            int muteRemoteVideoStream = engine.muteRemoteVideoStream(uid, muted);
            int muteRemoteAudioStream = engine.muteRemoteAudioStream(uid, muted);
            Iterator it = otherUids.iterator();
            while (it.hasNext()) {
                muteRemoteVideo(((Number) it.next()).intValue(), false);
            }
        }
    }
}
