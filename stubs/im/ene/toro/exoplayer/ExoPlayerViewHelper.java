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
 * Binds a ToroPlayer to a PlayableImpl playable: player state changes go through the handler a to the
 * playback event listeners, and pausing or completing saves the playback info in the container c.
 */
public class ExoPlayerViewHelper {
    /** The player this helper serves. */
    public final ToroPlayer b_4;
    /** The playable media. */
    public final PlayableImpl h;
    /** Player events of the helper's own (added to the playable's listeners). */
    public final PlayableImpl.EventListeners i = new StateListeners();
    /** Whether preparing waits until play. */
    public final boolean j;
    public Container c;
    public ToroPlayer.VolumeChangeListeners e;
    public ToroPlayer.ErrorListeners f;
    private ToroPlayer.EventListeners eventListeners;

    /** 2 buffering, 3 ready (obj: playing or paused), 4 ended. */
    public final Handler a = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean playing = msg.obj instanceof Boolean && (Boolean) msg.obj;
            switch (msg.what) {
                case 2:
                    a().onBuffering();
                    break;
                case 3:
                    b_4.getPlayerView().setKeepScreenOn(playing);
                    if (playing) {
                        a().onPlaying();
                    } else {
                        save(b_4.getCurrentPlaybackInfo());
                        a().onPaused();
                    }
                    break;
                case 4:
                    save(PlaybackInfo.SCRAP);
                    a().onCompleted();
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    public ExoPlayerViewHelper(ToroPlayer player, Uri uri) {
        this.b_4 = player;
        this.h = new PlayableImpl(ToroExo.b(player.getPlayerView().getContext()), uri);
        this.j = true;
    }

    /** The playback event listeners, made on first use. */
    public final ToroPlayer.EventListeners a() {
        if (eventListeners == null) {
            eventListeners = new ToroPlayer.EventListeners();
        }
        return eventListeners;
    }

    private void save(PlaybackInfo info) {
        if (c != null) {
            c.savePlaybackInfo(b_4.getPlayerOrder(), info);
        }
    }

    private final class StateListeners extends PlayableImpl.EventListeners {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState == Player.STATE_BUFFERING) {
                a.obtainMessage(2, playWhenReady).sendToTarget();
            } else if (playbackState == Player.STATE_READY) {
                a.obtainMessage(3, playWhenReady).sendToTarget();
            } else if (playbackState == Player.STATE_ENDED) {
                a.obtainMessage(4, playWhenReady).sendToTarget();
            }
            super.onPlayerStateChanged(playWhenReady, playbackState);
        }

        @Override
        public void onRenderedFirstFrame() {
            a().onFirstFrameRendered();
            super.onRenderedFirstFrame();
        }
    }
}
