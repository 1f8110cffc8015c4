// Stand-in for the Toro video list library (not served).
package im.ene.toro.exoplayer;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.Player;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

/**
 * Binds a ToroPlayer to a PlayableImpl playable: player state changes go through the handler to the
 * playback event listeners, and pausing or completing saves the playback info in the container.
 */
public class ExoPlayerViewHelper {
    /** The player this helper serves. */
    public final ToroPlayer player;
    /** The playable media. */
    public final PlayableImpl playable;
    /** Player events of the helper's own (added to the playable's listeners). */
    public final PlayableImpl.EventListeners stateListeners = new StateListeners();
    /** Whether preparing waits until play. */
    public final boolean lazyPrepare;
    public Container container;
    public ToroPlayer.VolumeChangeListeners volumeChangeListeners;
    public ToroPlayer.ErrorListeners errorListeners;
    private ToroPlayer.EventListeners eventListeners;

    /** 2 buffering, 3 ready (obj: playing or paused), 4 ended. */
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean playing = msg.obj instanceof Boolean && (Boolean) msg.obj;
            switch (msg.what) {
                case 2:
                    getEventListeners().onBuffering();
                    break;
                case 3:
                    player.getPlayerView().setKeepScreenOn(playing);
                    if (playing) {
                        getEventListeners().onPlaying();
                    } else {
                        save(player.getCurrentPlaybackInfo());
                        getEventListeners().onPaused();
                    }
                    break;
                case 4:
                    save(PlaybackInfo.SCRAP);
                    getEventListeners().onCompleted();
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    public ExoPlayerViewHelper(ToroPlayer player, Uri uri) {
        this.player = player;
        this.playable = new PlayableImpl(ToroExo.with(player.getPlayerView().getContext()), uri);
        this.lazyPrepare = true;
    }

    /** The playback event listeners, made on first use. */
    public final ToroPlayer.EventListeners getEventListeners() {
        if (eventListeners == null) {
            eventListeners = new ToroPlayer.EventListeners();
        }
        return eventListeners;
    }

    private void save(PlaybackInfo info) {
        if (container != null) {
            container.savePlaybackInfo(player.getPlayerOrder(), info);
        }
    }

    private final class StateListeners extends PlayableImpl.EventListeners {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState == Player.STATE_BUFFERING) {
                handler.obtainMessage(2, playWhenReady).sendToTarget();
            } else if (playbackState == Player.STATE_READY) {
                handler.obtainMessage(3, playWhenReady).sendToTarget();
            } else if (playbackState == Player.STATE_ENDED) {
                handler.obtainMessage(4, playWhenReady).sendToTarget();
            }
            super.onPlayerStateChanged(playWhenReady, playbackState);
        }

        @Override
        public void onRenderedFirstFrame() {
            getEventListeners().onFirstFrameRendered();
            super.onRenderedFirstFrame();
        }
    }
}
