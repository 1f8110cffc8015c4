// Stand-in for the Toro video list library (not served).
package im.ene.toro;

import android.view.View;

import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.media.VolumeInfo;
import im.ene.toro.widget.Container;

import java.util.concurrent.CopyOnWriteArraySet;

/** A list item that plays media inside a Container. */
public interface ToroPlayer {
    /** Whether the item wants to play now (e.g. it is visible enough). */
    boolean wantsToPlay();

    /** Its order (adapter position) in the Container. */
    int getPlayerOrder();

    /** The view that shows the media. */
    View c();

    /** Where playback stands now. */
    PlaybackInfo getCurrentPlaybackInfo();

    /** Sets the player up in the container, resuming from the info. */
    void initialize(Container container, PlaybackInfo info);

    void play();

    void pause();

    boolean isPlaying();

    void release();

    default View getPlayerView() {
        return c();
    }

    interface EventListener {
        void onFirstFrameRendered();

        void onBuffering();

        void onPlaying();

        void onPaused();

        void onCompleted();
    }

    /** A volume change listener. */
    interface OnVolumeChangeListener {
        void onVolumeChanged(VolumeInfo volumeInfo);
    }

    interface OnErrorListener {
        void onError(Exception error);
    }

    /** Passes each event on to every listener in the set. */
    class EventListeners extends CopyOnWriteArraySet<EventListener> implements EventListener {
        @Override
        public void onFirstFrameRendered() {
            for (EventListener listener : this) {
                listener.onFirstFrameRendered();
            }
        }

        @Override
        public void onBuffering() {
            for (EventListener listener : this) {
                listener.onBuffering();
            }
        }

        @Override
        public void onPlaying() {
            for (EventListener listener : this) {
                listener.onPlaying();
            }
        }

        @Override
        public void onPaused() {
            for (EventListener listener : this) {
                listener.onPaused();
            }
        }

        @Override
        public void onCompleted() {
            for (EventListener listener : this) {
                listener.onCompleted();
            }
        }
    }

    class VolumeChangeListeners extends CopyOnWriteArraySet<OnVolumeChangeListener> implements OnVolumeChangeListener {
        @Override
        public void onVolumeChanged(VolumeInfo volumeInfo) {
            for (OnVolumeChangeListener listener : this) {
                listener.onVolumeChanged(volumeInfo);
            }
        }
    }

    class ErrorListeners extends CopyOnWriteArraySet<OnErrorListener> implements OnErrorListener {
        @Override
        public void onError(Exception error) {
            for (OnErrorListener listener : this) {
                listener.onError(error);
            }
        }
    }
}
