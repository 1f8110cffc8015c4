package app.support;

import kotlin.jvm.functions.Function1;
import com.brightcove.player.analytics.Analytics;
import com.brightcove.player.concurrency.ConcurrencyClient;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.view.BaseVideoView;
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment;

import rx.functions.Action1;

/**
 * A player event listener and an action on a function. kind picks the handler: 1 Analytics, 2
 * ConcurrencyClient, 3 BaseVideoView, any other GoVideoPlayerFragment's seek progress. target
 * must have the type its kind expects. (Its copies of library-private callbacks and of two epoxy
 * views' inflate callbacks are in CallbackAdapter2LibraryCopies, which stays out of the build.)
 */
public final class CallbackAdapter2 implements EventListener, Action1 {
    public final int kind;
    public final Object target;

    public CallbackAdapter2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void processEvent(Event event) {
        switch (this.kind) {
            case 1:
                Analytics.i((Analytics) this.target, event);
                return;
            case 2:
                ConcurrencyClient.k((ConcurrencyClient) this.target, event);
                return;
            case 3:
                BaseVideoView.h((BaseVideoView) this.target, event);
                return;
            // Any kind other than 1 to 3 ends up here, including kinds meant for other interfaces.
            default:
                GoVideoPlayerFragment.storeSeekProgress((GoVideoPlayerFragment) this.target, event);
                return;
        }
    }

    @Override
    public final void call(Object obj) {
        // Every kind treats target as a Function1 here, and the argument is passed through
        // unchanged.
        Function1 function1 = (Function1) this.target;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }
}
