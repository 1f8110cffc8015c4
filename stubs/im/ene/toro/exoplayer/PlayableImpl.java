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
    public class a_3 implements MediaEventListener {
        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            o = trackGroups;
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            n = true;
            d.onError(error);
        }

        @Override
        public void onCues(List<Cue> cues) {
        }

        @Override
        public void onMetadata(Metadata metadata) {
        }
    }

    /** Where playback stands. */
    public final PlaybackInfo a = new PlaybackInfo();
    public final EventListeners b_4 = new EventListeners();
    public final ToroPlayer.VolumeChangeListeners c = new ToroPlayer.VolumeChangeListeners();
    public final ToroPlayer.ErrorListeners d = new ToroPlayer.ErrorListeners();
    /** The creator that supplies players. */
    public final ToroExo g;
    public final Uri uri;
    public SimpleExoPlayer h;
    public MediaSource i;
    public PlayerView j;
    /** Whether the source is prepared on the player. */
    public boolean k;
    /** Whether b_4 is registered on the player. */
    public boolean l;
    public MediaEventListener m;
    /** Whether the player failed. */
    public boolean n;
    public TrackGroupArray o;

    public PlayableImpl(ToroExo creator, Uri uri) {
        this.g = creator;
        this.uri = uri;
    }

    /** Gets a player (from the creator's pool when it holds one), applies listeners, volume and resume point, and prepares the source. */
    @SuppressWarnings("unchecked")
    public void a() {
        if (h == null) {
            Object pool = g.d.get(g);
            SimpleExoPlayer pooled = pool instanceof Pools.Pool ? ((Pools.Pool<SimpleExoPlayer>) pool).acquire() : null;
            h = pooled != null ? pooled : g.createPlayer();
            l = false;
            k = false;
        }
        if (!l) {
            h.addListener((Player.EventListener) b_4);
            h.addVideoListener(b_4);
            h.addTextOutput(b_4);
            h.addMetadataOutput(b_4);
            l = true;
        }
        ToroExo.a(h, a.c);
        if (a.a != -1) {
            h.seekTo(a.a, a.b);
        }
        if (i == null) {
            i = g.createMediaSource(uri);
        }
        if (!k) {
            h.setMediaSource(i, a.a == -1);
            h.prepare();
            k = true;
        }
    }

    /** Copies the player's window and position into a. */
    public void b() {
        if (h != null && h.getPlaybackState() != Player.STATE_IDLE) {
            a.a = h.getCurrentWindowIndex();
            a.b = h.isCurrentWindowSeekable() ? Math.max(0L, h.getCurrentPosition()) : Long.MIN_VALUE + 1;
        }
    }

    /** Shows the player in this view, a PlayerView (null detaches it). */
    public void d(View view) {
        PlayerView target = (PlayerView) view;
        if (target == j) {
            return;
        }
        if (target == null) {
            j.setPlayer(null);
        } else if (h != null) {
            PlayerView.switchTargetView(h, j, target);
        }
        j = target;
    }
}
