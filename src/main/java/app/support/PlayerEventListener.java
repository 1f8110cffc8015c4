/*
 * Reacts to video player events on the player fragment, with kind choosing the reaction: 0 shows
 * the play controls, and any other value turns off the control bar's alignment.
 */
package app.support;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment;

public final class PlayerEventListener implements EventListener {
    public final int kind;
    public final GoVideoPlayerFragment fragment;

    public PlayerEventListener(GoVideoPlayerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void processEvent(Event event) {
        switch (this.kind) {
            case 0: {
                GoVideoPlayerFragment goVideoPlayerFragment = this.fragment;
                Intrinsics.checkNotNullParameter(goVideoPlayerFragment, "this$0");
                goVideoPlayerFragment.showPlayControls();
                return;
            }
            default: {
                // The fragment is used here as a BrightcoveVideoFragment, so GoVideoPlayerFragment
                // must be one. The event itself is ignored in both branches.
                BrightcoveVideoFragment brightcoveVideoFragment = this.fragment;
                Intrinsics.checkNotNullParameter(brightcoveVideoFragment, "this$0");
                brightcoveVideoFragment.videoView.getBrightcoveMediaController().getBrightcoveControlBar().setAlign(false);
                return;
            }
        }
    }
}
