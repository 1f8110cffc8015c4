/*
 * Receives Agora RTC engine callbacks and passes most of them on to every RtcEngineListener in the
 * list, in list order, after letting the base handler run. Some events are also written to the
 * debug log. The two remote stats callbacks only log and notify no listener. Video size changes
 * are corrected for rotation before being passed on, so listeners see the displayed width and
 * height.
 */
package app.support;

import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.Iterator;

public final class RtcEventDispatcher extends IRtcEngineEventHandler {
    /**
     * Listeners are called in insertion order. Adding or removing one from inside a callback can
     * make the fail-fast iterator throw ConcurrentModificationException on its next step.
     * Duplicates are allowed and receive each event twice.
     */
    public final ArrayList<RtcEngineListener> listeners = new ArrayList<>();

    @Override
    public final void onConnectionStateChanged(final int state,
                                         final int reason) {
        // The base handler runs first, then each listener. A listener that throws stops delivery
        // to the listeners after it.
        super.onConnectionStateChanged(state, reason);
        final Iterator<RtcEngineListener> it = listeners.iterator();
        while (it.hasNext()) it.next().onConnectionStateChanged(state, reason);
    }

    @Override
    public final void onError(final int err) {
        super.onError(err);
        LogHub.debug("AGORA: on channel remote error");
        // Listeners get no error code, only the fact that an error occurred.
        final Iterator<RtcEngineListener> it = listeners.iterator();
        while (it.hasNext()) it.next().onError();
    }

    @Override
    public final void onJoinChannelSuccess(final String channel, final int uid,
                                     final int elapsed) {
        super.onJoinChannelSuccess(channel, uid, elapsed);
        LogHub.debug(StringConcat.concat("AGORA: on channel join success ", channel));
        final Iterator<RtcEngineListener> it = listeners.iterator();
        while (it.hasNext()) it.next().onJoinChannel(channel, uid, elapsed);
    }

    @Override
    public final void onLeaveChannel(final RtcStats stats) {
        super.onLeaveChannel(stats);
        LogHub.debug("AGORA: on channel user left");
        final Iterator<RtcEngineListener> it = listeners.iterator();
        while (it.hasNext()) it.next().onFirstRemoteVideoFrame();
    }

    @Override
    public final void onRemoteAudioStats(RemoteAudioStats stats) {
        super.onRemoteAudioStats(stats);

        final StringBuilder sb = AppUtils2.startStringBuilder("AGORA: on channel remote video stats - audio\n");
        // A null stats object is tolerated: the ternary yields a null Integer, which StringBuilder
        // appends as the text null instead of throwing.
        sb.append(stats != null ? Integer.valueOf(stats.uid) : null);
        sb.append(' ');
        sb.append(stats != null ? Integer.valueOf(stats.receivedBitrate) : null);
        sb.append(" bitrate, ");
        sb.append(stats != null ? Integer.valueOf(stats.receivedSampleRate) : null);
        sb.append(" samples");

        LogHub.debug(sb.toString());
    }

    @Override
    public final void onRemoteVideoStateChanged(final int uid,
                                          final int state, final int reason,
                                          final int elapsed) {
        super.onRemoteVideoStateChanged(uid, state, reason, elapsed);
        // Only uid and state are forwarded; reason and elapsed stop here.
        final Iterator<RtcEngineListener> it = listeners.iterator();
        while (it.hasNext()) it.next().onRemoteVideoStateChanged(uid, state);
    }

    @Override
    public final void onRemoteVideoStats(final RemoteVideoStats stats) {
        super.onRemoteVideoStats(stats);
        final StringBuilder sb = AppUtils2.startStringBuilder("AGORA: on channel remote video stats\n");
        sb.append(stats != null ? Integer.valueOf(stats.uid) : null);
        sb.append('\n');
        sb.append(stats != null ? Integer.valueOf(stats.width) : null);
        sb.append(" x ");
        sb.append(stats != null ? Integer.valueOf(stats.height) : null);
        LogHub.debug(sb.toString());
    }

    @Override
    public final void onUserJoined(final int uid, final int elapsed) {
        super.onUserJoined(uid, elapsed);
        LogHub.debug("AGORA: on channel remote other joined " + uid);
        final Iterator<RtcEngineListener> it = listeners.iterator();
        while (it.hasNext()) it.next().onUserJoined(uid, elapsed);
    }

    @Override
    public final void onUserOffline(final int uid, final int reason) {
        super.onUserOffline(uid, reason);
        // Only the occurrence is forwarded; uid and reason stop here.
        final Iterator<RtcEngineListener> it = listeners.iterator();
        while (it.hasNext()) it.next().onUserOffline();
    }

    @Override
    public final void onVideoSizeChanged(final Constants.VideoSourceType sourceType, final int uid,
                                   final int width, final int height, final int rotation) {
        super.onVideoSizeChanged(sourceType, uid, width, height, rotation);
        int videoWidth = width;
        int videoHeight = height;
        // Rotated by 90 or 270 degrees: width and height trade places
        if (rotation % 180 == 90) {
            // For example, rotation 270 gives 270 % 180 == 90, so a 640 x 480 frame is reported as
            // 480 x 640. Rotations of 0 and 180 leave it unchanged.
            videoWidth = height;
            videoHeight = width;
        }
        LogHub.debug("AGORA: on channel remote video size changed " + uid + " " + videoWidth + " " + videoHeight);
        // Listeners receive the rotation-corrected size; the rotation value itself is not passed
        // on.
        final Iterator<RtcEngineListener> it = listeners.iterator();
        while (it.hasNext())
            it.next().onVideoSizeChanged(uid, videoWidth, videoHeight);
    }
}
