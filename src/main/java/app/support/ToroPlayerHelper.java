/*
 * Relays playback state to a Toro player's listeners on the main thread. A main-looper handler
 * receives message codes and calls the built-in PlaybackListener first, then every registered
 * event listener. The built-in listener keeps the screen on while the player is playing. When a
 * container is attached, it saves the current playback info on pause and a scrap entry on
 * completion.
 */
package app.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public abstract class ToroPlayerHelper {
    public final ToroPlayer player;
    /**
     * Null until set; while it is null, pause and completion save nothing.
     */
    public  Container container;

    public ToroPlayer.EventListeners eventListeners;
    public ToroPlayer.VolumeChangeListeners volumeListeners;
    public ToroPlayer.ErrorListeners errorListeners;

    // Message codes: 2 = buffering, 3 = playing or paused (obj tells which), 4 = completed.
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every message needs a Boolean obj, even for buffering and completion, because the
            // value is unboxed before the switch and a null obj throws.
            final boolean playing = (Boolean) msg.obj;
            // For any other code, nothing is called, but the message is still reported as handled.
            switch (msg.what) {
                case 4:
                    listener.onCompleted();
                    for (ToroPlayer.EventListener l : getEventListeners()) {
                        l.onCompleted();
                    }
                    break;
                case 3:
                    if (playing) {
                        listener.onPlaying();
                    } else {
                        listener.onPaused();
                    }
                    for (ToroPlayer.EventListener l : getEventListeners()) {
                        if (playing) {
                            l.onPlaying();
                        } else {
                            l.onPaused();
                        }
                    }
                    break;
                case 2:
                    listener.onBuffering();
                    for (ToroPlayer.EventListener l : getEventListeners()) {
                        l.onBuffering();
                    }
                    break;
            }

            return true;
        }
    });

    public final PlaybackListener listener = new PlaybackListener();

    public ToroPlayerHelper(ToroPlayer player) {
        this.player = player;
    }

    /**
     * Created on first access, so the handler never iterates a null collection.
     */
    public final ToroPlayer.EventListeners getEventListeners() {
        if (this.eventListeners == null) {
            this.eventListeners = new ToroPlayer.EventListeners();
        }

        return this.eventListeners;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ToroLib:Helper{")
                .append("player=")
                .append(player)
                .append(", container=")
                .append(container)
                .append('}')
                .toString();
    }

    /**
     * Built-in listener that runs before the registered listeners for each message.
     */
    class PlaybackListener implements ToroPlayer.EventListener {

        @Override
        public void onBuffering() {

        }

        @Override
        public void onPaused() {
            player.getPlayerView().setKeepScreenOn(false);
            if (container != null) {
                // Saved under this player's order number in the container.
                container.savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
            }
        }

        @Override
        public void onCompleted() {
            if (container != null) {
                container.savePlaybackInfo(player.getPlayerOrder(), PlaybackInfo.SCRAP);
            }
        }

        @Override
        public void onPlaying() {
            player.getPlayerView().setKeepScreenOn(true);
        }

        @Override
        public void onFirstFrameRendered() {
        }
    }
}
