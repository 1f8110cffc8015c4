package app.support;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.telvazo.android.presentation.home.adapter.viewholder.l2.ItemVideoCardViewHolder;
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastPlayerController;

/**
 * A player event listener; kind picks what it logs. (Its copies of library-private callbacks are
 * in MultiCallbackLibraryCopies, which stays out of the build.)
 */
public final class MultiCallback implements EventListener {
    public final int kind;

    public MultiCallback(int kind) {
        this.kind = kind;
    }

    @Override // com.brightcove.player.event.EventListener
    public final void processEvent(Event event) {
        // Only kinds 10 and 11 log anything; every other kind returns.
        switch (this.kind) {
            case 10:
                int position = ItemVideoCardViewHolder.DEFAULT_POSITION;
                LogHub.verbose("entered full screen");
                return;
            case 11:
                int interval = GoPlayCastPlayerController.castProgressInterval;
                LogHub.verbose("did select source");
                return;
            default:
                return;
        }
    }
}
