package app.support;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastPlayerController;

/**
 * A player event listener; only id 7 (cast session started) logs. (Its copies of library-private
 * callbacks are in CallbackDispatcherLibraryCopies, which stays out of the build.)
 */
public final class CallbackDispatcher implements EventListener {
    public final int id;

    public CallbackDispatcher(int id) {
        this.id = id;
    }

    @Override
    public final void processEvent(Event event) {
        // Only id 7 writes a log line. Other ids return with no visible effect.
        switch (this.id) {
            case 7:
                int interval = GoPlayCastPlayerController.castProgressInterval;
                LogHub.verbose("cast session started");
                break;
        }
    }
}
