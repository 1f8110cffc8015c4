// Stand-in for ExoPlayer extension-cast 2.14.2 (not served).
package com.google.android.exoplayer2.ext.cast;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.util.ExoFlags;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Plays media on the Cast receiver of the current session: it follows the session through the
 * CastContext's session manager and loads items with the session's RemoteMediaClient.
 */
public final class CastPlayer {
    public static final Player.Commands PERMANENT_AVAILABLE_COMMANDS = new Player.Commands.Builder()
            .addAll(Player.COMMAND_PLAY_PAUSE, Player.COMMAND_PREPARE_STOP, Player.COMMAND_SEEK_TO_DEFAULT_POSITION,
                    Player.COMMAND_SEEK_TO_MEDIA_ITEM, Player.COMMAND_SET_REPEAT_MODE,
                    Player.COMMAND_GET_CURRENT_MEDIA_ITEM, Player.COMMAND_GET_MEDIA_ITEMS)
            .build();

    private final CastContext castContext;
    private final SessionListener sessionListener = new SessionListener();
    private SessionAvailabilityListener availabilityListener;
    private RemoteMediaClient remoteMediaClient;
    private int playbackState = Player.STATE_IDLE;
    private boolean playWhenReady;

    public CastPlayer(CastContext castContext) {
        this.castContext = castContext;
        castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
        setRemoteMediaClient(castContext.getSessionManager().getCurrentCastSession());
    }

    public void setSessionAvailabilityListener(SessionAvailabilityListener listener) {
        availabilityListener = listener;
    }

    /** Loads one item on the receiver and plays it from positionMs; returns null without a session. */
    public Object loadItem(MediaQueueItem item, long positionMs) {
        if (remoteMediaClient == null) {
            return null;
        }
        playWhenReady = true;
        playbackState = Player.STATE_BUFFERING;
        return remoteMediaClient.queueLoad(new MediaQueueItem[] {item}, 0, MediaStatus.REPEAT_MODE_REPEAT_OFF, positionMs, null);
    }

    public void release() {
        castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        remoteMediaClient = null;
        playbackState = Player.STATE_IDLE;
    }

    private void setRemoteMediaClient(CastSession session) {
        RemoteMediaClient client = session != null ? session.getRemoteMediaClient() : null;
        if (client == remoteMediaClient) {
            return;
        }
        remoteMediaClient = client;
        if (availabilityListener != null) {
            if (client != null) {
                availabilityListener.onCastSessionAvailable();
            } else {
                availabilityListener.onCastSessionUnavailable();
            }
        }
    }

    /** Tells a listener the timeline changed. */
    public static void e(Timeline timeline, Player.EventListener listener) {
        listener.onTimelineChanged(timeline, Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED);
    }

    /** Tells a listener the player's playback state. */
    public static void j(CastPlayer player, Player.EventListener listener) {
        listener.onPlaybackStateChanged(player.playbackState);
    }

    /** Tells a listener about each playback state or play-when-ready change among the flags. */
    public static void o(CastPlayer player, Player.EventListener listener, ExoFlags flags) {
        if (flags.contains(Player.EVENT_PLAYBACK_STATE_CHANGED)) {
            listener.onPlaybackStateChanged(player.playbackState);
        }
        if (flags.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED)) {
            listener.onPlayWhenReadyChanged(player.playWhenReady, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST);
        }
    }

    private final class SessionListener implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            setRemoteMediaClient(session);
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            setRemoteMediaClient(session);
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            setRemoteMediaClient(null);
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
            setRemoteMediaClient(null);
        }

        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
        }
    }
}
