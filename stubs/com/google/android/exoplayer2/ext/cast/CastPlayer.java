// Stand-in for ExoPlayer extension-cast 2.14.2 (not served).
package com.google.android.exoplayer2.ext.cast;

import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.ExoFlags;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Plays media on the Cast receiver of the current session: it follows the session through the
 * CastContext's session manager and loads items with the session's RemoteMediaClient. As a Player
 * it reports the receiver's playback state and play/pause/stop; a remote stream has no local
 * surface, tracks, volume or playlist editing.
 */
public final class CastPlayer extends BasePlayer {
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
    private int repeatMode = Player.REPEAT_MODE_OFF;
    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();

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
        // Buffering is set at once here, while in the library's CastPlayer the state follows the
        // receiver's status updates.
        setState(Player.STATE_BUFFERING, true);
        return remoteMediaClient.queueLoad(new MediaQueueItem[] {item}, 0, MediaStatus.REPEAT_MODE_REPEAT_OFF, positionMs, null);
    }

    private void setState(int state, boolean play) {
        boolean changed = state != playbackState;
        boolean playChanged = play != playWhenReady;
        playbackState = state;
        playWhenReady = play;
        for (Player.EventListener listener : listeners) {
            if (changed) listener.onPlaybackStateChanged(state);
            if (playChanged) listener.onPlayWhenReadyChanged(play, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST);
        }
    }

    @Override
    public void setPlayWhenReady(boolean play) {
        if (remoteMediaClient != null) {
            if (play) remoteMediaClient.play(); else remoteMediaClient.pause();
        }
        setState(playbackState, play);
    }

    @Override
    public void stop(boolean reset) {
        if (remoteMediaClient != null) remoteMediaClient.stop();
        setState(Player.STATE_IDLE, playWhenReady);
    }

    @Override public Looper getApplicationLooper() { return Looper.getMainLooper(); }
    @Override public void addListener(Player.EventListener listener) { listeners.add(listener); }
    @Override public void addListener(Player.Listener listener) { listeners.add(listener); }
    @Override public void removeListener(Player.EventListener listener) { listeners.remove(listener); }
    @Override public void removeListener(Player.Listener listener) { listeners.remove(listener); }
    @Override public Player.Commands getAvailableCommands() { return PERMANENT_AVAILABLE_COMMANDS; }
    @Override public int getPlaybackState() { return playbackState; }
    @Override public boolean getPlayWhenReady() { return playWhenReady; }
    @Override public int getPlaybackSuppressionReason() { return Player.PLAYBACK_SUPPRESSION_REASON_NONE; }
    @Override public ExoPlaybackException getPlayerError() { return null; }
    @Override public boolean isLoading() { return false; }
    @Override public void prepare() { }
    /**
     * The repeat mode is kept only locally here, while the library's CastPlayer sends it to the
     * receiver's queue.
     */
    @Override public void setRepeatMode(int mode) { repeatMode = mode; }
    @Override public int getRepeatMode() { return repeatMode; }
    @Override public void setShuffleModeEnabled(boolean enabled) { }
    @Override public boolean getShuffleModeEnabled() { return false; }
    /**
     * Seeking is ignored here, while the library's CastPlayer seeks the receiver.
     */
    @Override public void seekTo(int windowIndex, long positionMs) { }
    @Override public void setPlaybackParameters(PlaybackParameters parameters) { }
    @Override public PlaybackParameters getPlaybackParameters() { return PlaybackParameters.DEFAULT; }
    /**
     * This and the other playlist edits below are ignored here, while the library's CastPlayer
     * loads and edits the queue on the receiver.
     */
    @Override public void setMediaItems(List<MediaItem> items, boolean resetPosition) { }
    @Override public void setMediaItems(List<MediaItem> items, int startWindowIndex, long startPositionMs) { }
    @Override public void addMediaItems(int index, List<MediaItem> items) { }
    @Override public void moveMediaItems(int fromIndex, int toIndex, int newIndex) { }
    @Override public void removeMediaItems(int fromIndex, int toIndex) { }
    /**
     * The track groups are always empty here, while the library's CastPlayer reads the tracks of
     * the receiver's media.
     */
    @Override public TrackGroupArray getCurrentTrackGroups() { return TrackGroupArray.EMPTY; }
    @Override public TrackSelectionArray getCurrentTrackSelections() { return new TrackSelectionArray(); }
    @Override public List<Metadata> getCurrentStaticMetadata() { return Collections.emptyList(); }
    @Override public MediaMetadata getMediaMetadata() { return MediaMetadata.EMPTY; }
    /**
     * The timeline is always empty here, while the library's CastPlayer builds it from the
     * receiver's queue.
     */
    @Override public Timeline getCurrentTimeline() { return Timeline.EMPTY; }
    @Override public int getCurrentPeriodIndex() { return 0; }
    /**
     * The window index is always 0 here, while the library's CastPlayer tracks the receiver's
     * current item.
     */
    @Override public int getCurrentWindowIndex() { return 0; }
    @Override public long getDuration() { return C.TIME_UNSET; }
    /**
     * The position is always 0 here, while the library's CastPlayer reads the receiver's
     * approximate stream position.
     */
    @Override public long getCurrentPosition() { return 0; }
    @Override public long getBufferedPosition() { return 0; }
    @Override public long getTotalBufferedDuration() { return 0; }
    @Override public boolean isPlayingAd() { return false; }
    @Override public int getCurrentAdGroupIndex() { return C.INDEX_UNSET; }
    @Override public int getCurrentAdIndexInAdGroup() { return C.INDEX_UNSET; }
    @Override public long getContentPosition() { return 0; }
    @Override public long getContentBufferedPosition() { return 0; }
    @Override public AudioAttributes getAudioAttributes() { return AudioAttributes.DEFAULT; }
    @Override public void setVolume(float volume) { }
    @Override public float getVolume() { return 1; }
    @Override public void clearVideoSurface() { }
    @Override public void clearVideoSurface(Surface surface) { }
    @Override public void setVideoSurface(Surface surface) { }
    @Override public void setVideoSurfaceHolder(SurfaceHolder holder) { }
    @Override public void clearVideoSurfaceHolder(SurfaceHolder holder) { }
    @Override public void setVideoSurfaceView(SurfaceView view) { }
    @Override public void clearVideoSurfaceView(SurfaceView view) { }
    @Override public void setVideoTextureView(TextureView view) { }
    @Override public void clearVideoTextureView(TextureView view) { }
    @Override public VideoSize getVideoSize() { return VideoSize.UNKNOWN; }
    @Override public List<Cue> getCurrentCues() { return Collections.emptyList(); }
    @Override public DeviceInfo getDeviceInfo() { return new DeviceInfo(DeviceInfo.PLAYBACK_TYPE_REMOTE, 0, 0); }
    @Override public int getDeviceVolume() { return 0; }
    @Override public boolean isDeviceMuted() { return false; }
    @Override public void setDeviceVolume(int volume) { }
    @Override public void increaseDeviceVolume() { }
    @Override public void decreaseDeviceVolume() { }
    @Override public void setDeviceMuted(boolean muted) { }

    @Override
    public void release() {
        castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        remoteMediaClient = null;
        playbackState = Player.STATE_IDLE;
    }

    /**
     * This only swaps the client and tells the availability listener, while the library's
     * CastPlayer also registers a status callback on the client and updates its playback state
     * from the receiver, which this stub never reads.
     */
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
