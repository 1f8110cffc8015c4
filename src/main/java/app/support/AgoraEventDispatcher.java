/*
 * Receives RTC engine callbacks and passes them to every entry in the public listeners list, in
 * list order. Most callbacks forward their arguments, sometimes trimmed or reshaped. Several also
 * write a debug line through LogHub first. Local audio stats and warnings are only logged. The
 * only state is the listener list, so registration means adding to or removing from that list
 * directly. Changing the list from inside a listener callback would make the for-each loop throw
 * ConcurrentModificationException.
 */
package app.support;

import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;

/** Event router matching Agora events to the listeners. */
public final class AgoraEventDispatcher extends IRtcEngineEventHandler {
    /**
     * Registration point: callers add and remove listeners here. With an empty list every
     * forwarding loop does nothing, while the debug logging still happens.
     */
    public final ArrayList<RtcEngineListener> listeners = new ArrayList<>();

    @Override
    public final void onClientRoleChangeFailed(int reason, int currentRole) {
        for (RtcEngineListener listener : listeners) {
            listener.onClientRoleChangeFailed(reason, currentRole);
        }
    }

    @Override
    public final void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions options) {
        // The base handler runs before any listener. The options object is not passed on, so
        // listeners see only the old and new role.
        super.onClientRoleChanged(oldRole, newRole, options);
        for (RtcEngineListener listener : listeners) {
            listener.onClientRoleChanged(oldRole, newRole);
        }
    }

    @Override
    public final void onConnectionLost() {
        for (RtcEngineListener listener : listeners) {
            listener.onConnectionLost();
        }
    }

    @Override
    public final void onConnectionStateChanged(int state, int reason) {
        for (RtcEngineListener listener : listeners) {
            listener.onConnectionStateChanged(state, reason);
        }
    }

    @Override
    public final void onError(int err) {
        // The error code reaches only the log line; listeners are told that an error happened but
        // receive no code.
        LogHub.debug(StringConcat.concat("AGORA: on error ", err));
        for (RtcEngineListener listener : listeners) {
            listener.onError();
        }
    }

    @Override
    public final void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        for (RtcEngineListener listener : listeners) {
            listener.onJoinChannel(channel, uid, elapsed);
        }
    }

    @Override
    public final void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result) {
        for (RtcEngineListener listener : listeners) {
            listener.onJoinChannelSuccess();
        }
    }

    @Override
    public final void onLastmileQuality(int quality) {
        for (RtcEngineListener listener : listeners) {
            listener.onLeaveChannel();
        }
    }

    @Override
    public final void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        for (RtcEngineListener listener : listeners) {
            listener.onFirstRemoteVideoFrame();
        }
    }

    @Override
    public final void onLocalAudioStateChanged(int state, int error) {
        super.onLocalAudioStateChanged(state, error);
        LogHub.debug("AGORA: on local audio state changed " + state + " " + error);
        for (RtcEngineListener listener : listeners) {
            // Local audio and local video state changes reach the same listener method with the
            // same argument shape, so a listener cannot tell from the call which source changed.
            listener.onLocalStateChanged(state, error);
        }
    }

    @Override
    public final void onLocalAudioStats(IRtcEngineEventHandler.LocalAudioStats stats) {
        super.onLocalAudioStats(stats);
        // Each field is boxed or replaced by null, so a null stats object logs "null null null"
        // instead of throwing. Nothing is forwarded to listeners for this event.
        LogHub.debug(StringFormats.startStringBuilder("AGORA: on local audio stats\n").append(stats != null ? Integer.valueOf(stats.numChannels) : null)
                .append(' ').append(stats != null ? Integer.valueOf(stats.sentSampleRate) : null).append(' ')
                .append(stats != null ? Integer.valueOf(stats.sentBitrate) : null).toString());
    }

    @Override
    public final void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int error) {
        super.onLocalVideoStateChanged(source, state, error);
        LogHub.debug("AGORA: on local video state changed " + state + " " + error);
        for (RtcEngineListener listener : listeners) {
            // The video source type is dropped; listeners get only state and error.
            listener.onLocalStateChanged(state, error);
        }
    }

    @Override
    public final void onLocalVideoStats(Constants.VideoSourceType source, IRtcEngineEventHandler.LocalVideoStats stats) {
        super.onLocalVideoStats(source, stats);
        LogHub.debug(StringFormats.startStringBuilder("AGORA: on local video state ")
                .append(stats != null ? Integer.valueOf(stats.encodedFrameWidth) : null).append(' ')
                .append(stats != null ? Integer.valueOf(stats.encodedFrameHeight) : null).toString());
        for (RtcEngineListener listener : listeners) {
            listener.onUserOffline();
        }
    }

    @Override
    public final void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        for (RtcEngineListener listener : listeners) {
            listener.onNetworkQuality(uid, txQuality, rxQuality);
        }
    }

    @Override
    public final void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        for (RtcEngineListener listener : listeners) {
            listener.onRejoinChannelSuccess();
        }
    }

    @Override
    public final void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
        // Each field is null-guarded for the log line, but the stats object itself is forwarded as
        // is, so listeners may receive null.
        LogHub.debug(StringFormats.startStringBuilder("AGORA: on engine remote video stats - audio\n")
                .append(stats != null ? Integer.valueOf(stats.uid) : null).append(' ')
                .append(stats != null ? Integer.valueOf(stats.receivedBitrate) : null).append(" bitrate, ")
                .append(stats != null ? Integer.valueOf(stats.receivedSampleRate) : null).append(" samples").toString());
        for (RtcEngineListener listener : listeners) {
            listener.onRemoteAudioStats(stats);
        }
    }

    @Override
    public final void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        LogHub.debug("AGORA: on engine remote video state " + uid + " " + state + " " + reason);
        for (RtcEngineListener listener : listeners) {
            listener.onRemoteVideoStateChanged(uid, state, reason, elapsed);
        }
    }

    @Override
    public final void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
        // Same null handling as the audio stats: a null stats object logs "null" for every field
        // and is still forwarded.
        LogHub.debug(StringFormats.startStringBuilder("AGORA: on engine remote video stats\n").append(stats != null ? Integer.valueOf(stats.uid) : null)
                .append(' ').append(stats != null ? Integer.valueOf(stats.height) : null).append('x')
                .append(stats != null ? Integer.valueOf(stats.width) : null).append(", ")
                .append(stats != null ? Integer.valueOf(stats.receivedBitrate) : null).append(" bitrate, ")
                .append(stats != null ? Integer.valueOf(stats.rendererOutputFrameRate) : null).append(" frames, codec ")
                .append(stats != null ? Integer.valueOf(stats.packetLossRate) : null).toString());
        for (RtcEngineListener listener : listeners) {
            listener.onRemoteVideoStats(stats);
        }
    }

    @Override
    public final void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
        for (RtcEngineListener listener : listeners) {
            listener.onRtcStats(stats);
        }
    }

    @Override
    public final void onUserJoined(int uid, int elapsed) {
        for (RtcEngineListener listener : listeners) {
            listener.onUserJoined(uid, elapsed);
        }
    }

    @Override
    public final void onUserMuteAudio(int uid, boolean muted) {
        LogHub.debug("AGORA: user mute audio " + uid + " " + muted);
        for (RtcEngineListener listener : listeners) {
            listener.onUserMuteAudio(uid, muted);
        }
    }

    @Override
    public final void onUserMuteVideo(int uid, boolean muted) {
        LogHub.debug("AGORA: user mute video " + uid + " " + muted);
        for (RtcEngineListener listener : listeners) {
            listener.onUserMuteVideo(uid, muted);
        }
    }

    @Override
    public final void onUserOffline(int uid, int reason) {
        for (RtcEngineListener listener : listeners) {
            // Uid and reason are forwarded unchanged under the listener name onRemoteUserOffline.
            listener.onRemoteUserOffline(uid, reason);
        }
    }

    @Override
    public final void onVideoSizeChanged(Constants.VideoSourceType source, int uid, int width, int height, int rotation) {
        super.onVideoSizeChanged(source, uid, width, height, rotation);
        // Only a rotation whose remainder by 180 is 90 counts as sideways. 90 and 270 give true; 0
        // and 180 give false.
        boolean isSwappedDimensions = rotation % 180 == 90;
        // The rotation is applied to the size, so a 640x480 frame at rotation 90 reaches listeners
        // as width 480 and height 640.
        int w = isSwappedDimensions ? height : width;
        int h = isSwappedDimensions ? width : height;

        for (RtcEngineListener listener : listeners) {
            // Listeners get the upright dimensions but never the rotation or the source type.
            listener.onVideoSizeChanged(uid, w, h);
        }
    }

    @Override
    public final void onWarning(int warn) {
        // Warnings are logged only; no listener hears about them.
        LogHub.debug(StringConcat.concat("AGORA: on warning ", warn));
    }
}
