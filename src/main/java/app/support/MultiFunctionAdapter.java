package app.support;

import com.airbnb.epoxy.EpoxyModel;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.telvazo.android.auth.common.extension.AuthCoreRxExtKt;
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastPlayerController;

import rx.Observable;

/**
 * One class serves the app's callbacks (the gift lists' span sizes, the remote-config fetch
 * failure, a player event listener, the io transformer). Kind picks the target only in
 * getSpanSize. (Its copies of library-private callbacks are in MultiFunctionAdapterLibraryCopies,
 * which stays out of the build.)
 */
public final class MultiFunctionAdapter implements Observable.Transformer, OnFailureListener, EventListener, EpoxyModel.SpanSizeOverrideCallback {
	public final int kind;

	@Override
    public int getSpanSize(int originalSpan, int originalSpanIndex, int itemCount) {
        switch (kind) {
            // Kind 8 is the first gift list controller's lambda and every other kind the second's;
            // in both every gift takes one span.
            case 8: return 1;
            default: return 1;
        }
    }

	@Override
	public void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A failed remote config fetch is only logged; the exception is neither rethrown nor
        // passed on.
        LogHub.verbose("What to do when RC fetch fails?");
    }

	public MultiFunctionAdapter(int kind) {
		this.kind = kind;
	}

    @Override
    public void processEvent(Event event) {
        int castProgressInterval = GoPlayCastPlayerController.castProgressInterval;
        // Every event is handled the same way: it is only logged.
        LogHub.verbose("source not found");
    }

    @Override
	public final Object call(Object obj) {
		// The io transformer: work on the io scheduler, results on the main thread.
		return AuthCoreRxExtKt.oldObservableIo().call((Observable) obj);
	}
}
