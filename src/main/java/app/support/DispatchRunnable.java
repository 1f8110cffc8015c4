/*
 * Runnable that carries a target object and an integer kind, and on run casts the target to one of
 * two fragment types and calls into it. The target's type must match the kind, or the cast throws
 * ClassCastException: kind 6 needs the header fragment, and any other kind needs the video
 * fragment.
 */
package app.support;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.telvazo.live.legacy.features.livestream.header.LiveStreamHeaderFragment;
import com.telvazo.live.legacy.features.livestream.video.LiveStreamVideoFragment;

/**
 * The body is picked by kind: 6 refreshes the header, and any other value restarts the live video.
 * Kinds 0 to 5 (library-private lambdas nothing in the app creates) are in
 * DispatchRunnableLibraryCopies.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 6) {
            LiveStreamHeaderFragment liveStreamHeaderFragment = (LiveStreamHeaderFragment) this.target;
            // Throws for a null target before any fragment method is called.
            Intrinsics.checkNotNullParameter(liveStreamHeaderFragment, "this$0");
            // The stored keyboard flag is passed back in unchanged, and then padding and the
            // fullscreen icon are recomputed. Nothing here changes the flag itself.
            liveStreamHeaderFragment.onKeyboardVisibilityChanged(liveStreamHeaderFragment.getKeyboardVisible());
            liveStreamHeaderFragment.updateSafeAreaPadding();
            liveStreamHeaderFragment.updateFullscreenIcon();
        } else {
            LiveStreamVideoFragment liveStreamVideoFragment = (LiveStreamVideoFragment) this.target;
            Intrinsics.checkNotNullParameter(liveStreamVideoFragment, "this$0");
            // A restart only happens for a player in STATE_IDLE or STATE_ENDED; a
            // released fragment or a null player does nothing.
            if (!liveStreamVideoFragment.released) {
                SimpleExoPlayer simpleExoPlayer = liveStreamVideoFragment.exoPlayer;
                if (!(simpleExoPlayer != null && simpleExoPlayer.getPlaybackState() == Player.STATE_IDLE)) {
                    SimpleExoPlayer simpleExoPlayer2 = liveStreamVideoFragment.exoPlayer;
                    if (!(simpleExoPlayer2 != null && simpleExoPlayer2.getPlaybackState() == Player.STATE_ENDED)) {
                        return;
                    }
                }
                // Stop runs before setPlayWhenReady(true) and restartPlayback, so playback
                // restarts from a stopped player. Any exception in this sequence is swallowed, and
                // run simply ends.
                try {
                    SimpleExoPlayer simpleExoPlayer3 = liveStreamVideoFragment.exoPlayer;
                    // The field is read again before each call instead of being held in one local,
                    // so each step checks the player that is current at that moment.
                    if (simpleExoPlayer3 != null) {
                        simpleExoPlayer3.stop();
                    }
                    SimpleExoPlayer simpleExoPlayer4 = liveStreamVideoFragment.exoPlayer;
                    if (simpleExoPlayer4 != null) {
                        simpleExoPlayer4.setPlayWhenReady(true);
                    }
                    liveStreamVideoFragment.restartPlayback();
                } catch (Throwable th2) {
                }
            }
        }
    }
}
