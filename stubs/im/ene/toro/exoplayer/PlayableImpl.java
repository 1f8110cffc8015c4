// Stand-in for the Toro video list library (not served).
package im.ene.toro.exoplayer;

import android.net.Uri;
import android.view.View;

import androidx.core.util.Pools;

import app.support.MediaEventListener;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.video.VideoSize;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/** The media of one list item: it gets a player from its creator, prepares the source and shows it in a PlayerView. */
public class PlayableImpl {
    /** Passes each player event on to every listener in the set. */
    public static class EventListeners extends CopyOnWriteArraySet<MediaEventListener> implements MediaEventListener {
        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            for (MediaEventListener listener : this) {
                listener.onTimelineChanged(timeline, reason);
            }
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            for (MediaEventListener listener : this) {
                listener.onTracksChanged(trackGroups, trackSelections);
            }
        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {
            for (MediaEventListener listener : this) {
                listener.onIsLoadingChanged(isLoading);
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            for (MediaEventListener listener : this) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            for (MediaEventListener listener : this) {
                listener.onPlaybackStateChanged(state);
            }
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            for (MediaEventListener listener : this) {
                listener.onPlayWhenReadyChanged(playWhenReady, reason);
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            for (MediaEventListener listener : this) {
                listener.onIsPlayingChanged(isPlaying);
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            for (MediaEventListener listener : this) {
                listener.onPlayerError(error);
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            for (MediaEventListener listener : this) {
                listener.onPositionDiscontinuity(reason);
            }
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            for (MediaEventListener listener : this) {
                listener.onPlaybackParametersChanged(playbackParameters);
            }
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            for (MediaEventListener listener : this) {
                listener.onVideoSizeChanged(videoSize);
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            for (MediaEventListener listener : this) {
                listener.onRenderedFirstFrame();
            }
        }

        @Override
        public void onCues(List<Cue> cues) {
            for (MediaEventListener listener : this) {
                listener.onCues(cues);
            }
        }

        @Override
        public void onMetadata(Metadata metadata) {
            for (MediaEventListener listener : this) {
                listener.onMetadata(metadata);
            }
        }
    }

    /** The item's own listener: it notes the last tracks and whether the player failed. */
    public class Listener implements MediaEventListener {
        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            lastSeenTrackGroupArray = trackGroups;
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            inErrorState = true;
            errorListeners.onError(error);
        }

        @Override
        public void onCues(List<Cue> cues) {
        }

        @Override
        public void onMetadata(Metadata metadata) {
        }
    }

    /** Where playback stands. */
    public final PlaybackInfo playbackInfo = new PlaybackInfo();
    public final EventListeners listeners = new EventListeners();
    public final ToroPlayer.VolumeChangeListeners volumeChangeListeners = new ToroPlayer.VolumeChangeListeners();
    public final ToroPlayer.ErrorListeners errorListeners = new ToroPlayer.ErrorListeners();
    /** The creator that supplies players. */
    public final ToroExo creator;
    public final Uri uri;
    public SimpleExoPlayer player;
    public MediaSource mediaSource;
    public PlayerView playerView;
    /** Whether the source is prepared on the player. */
    public boolean sourcePrepared;
    /** Whether listeners are registered on the player. */
    public boolean listenerApplied;
    public MediaEventListener listener;
    /** Whether the player failed. */
    public boolean inErrorState;
    public TrackGroupArray lastSeenTrackGroupArray;

    public PlayableImpl(ToroExo creator, Uri uri) {
        this.creator = creator;
        this.uri = uri;
    }

    /** Gets a player (from the creator's pool when it holds one), applies listeners, volume and resume point, and prepares the source. */
    @SuppressWarnings("unchecked")
    public void prepare() {
        if (player == null) {
            Object pool = creator.playerPools.get(creator);
            SimpleExoPlayer pooled = pool instanceof Pools.Pool ? ((Pools.Pool<SimpleExoPlayer>) pool).acquire() : null;
            player = pooled != null ? pooled : creator.createPlayer();
            listenerApplied = false;
            sourcePrepared = false;
        }
        if (!listenerApplied) {
            player.addListener((Player.EventListener) listeners);
            player.addVideoListener(listeners);
            player.addTextOutput(listeners);
            player.addMetadataOutput(listeners);
            // Unlike Toro's own PlayableImpl, which also registers volumeChangeListeners here when
            // the player is a ToroExoPlayer, this stub never attaches volumeChangeListeners to the
            // player, so they receive no volume changes from it.
            listenerApplied = true;
        }
        ToroExo.setVolumeInfo(player, playbackInfo.volumeInfo);
        if (playbackInfo.resumeWindow != -1) {
            player.seekTo(playbackInfo.resumeWindow, playbackInfo.resumePosition);
        }
        // This stub always creates and prepares the media source inside prepare(); the Toro
        // library's prepare takes a prepareSource flag and skips these steps when that flag is
        // false.
        if (mediaSource == null) {
            mediaSource = creator.createMediaSource(uri);
        }
        if (!sourcePrepared) {
            player.setMediaSource(mediaSource, playbackInfo.resumeWindow == -1);
            player.prepare();
            sourcePrepared = true;
        }
    }

    /** Copies the player's window and position into playbackInfo. */
    public void updatePlaybackInfo() {
        if (player != null && player.getPlaybackState() != Player.STATE_IDLE) {
            playbackInfo.resumeWindow = player.getCurrentWindowIndex();
            playbackInfo.resumePosition = player.isCurrentWindowSeekable() ? Math.max(0L, player.getCurrentPosition()) : Long.MIN_VALUE + 1;
        }
    }

    /** Shows the player in this view, a PlayerView (null detaches it). */
    public void setPlayerView(View view) {
        PlayerView target = (PlayerView) view;
        if (target == playerView) {
            return;
        }
        if (target == null) {
            playerView.setPlayer(null);
        } else if (player != null) {
            PlayerView.switchTargetView(player, playerView, target);
        }
        playerView = target;
    }
}
