/*
 * One object serves two unrelated callbacks, and its two Object slots are read as different types
 * depending on which callback fires. As an Epoxy bound listener it treats them as the gift-history
 * controller and its item list. As a future completion callback it treats them as a dispatcher and
 * the future to complete, finishing the dispatcher's target before passing any error on.
 */
package app.support;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.telvazo.live.legacy.features.livestream.giftlist.epoxy.history.GiftHistoryEpoxyController;

import java.util.List;

public final class GiftHistoryCallback implements OnModelBoundListener, AsyncFuture.CompletionCallback {
    public final Object controller;
    public final Object items;

    public GiftHistoryCallback(final Object controller, final Object items) {
        this.controller = controller;
        this.items = items;
    }

    @Override
    public final void onModelBound(final EpoxyModel model, final Object o, final int n) {
        // The loader's bind asks for more history, paging from the first chip's id.
        GiftHistoryHost listener = ((GiftHistoryEpoxyController)this.controller).getListener();
        // The list must be non-empty here, since get(0) throws on an empty list.
        if (listener.canLoadMore()) {
            listener.loadMore(((GiftHistoryChip)((List)this.items).get(0)).chipId);
        }
    }

    @Override
    public final void onComplete(Exception error, final Object value, final AsyncFuture.CompletionState completionState) {
        final CallbackDispatcher2 callbackDispatcher2 = (CallbackDispatcher2)this.controller;
        final AsyncFuture asyncFuture = (AsyncFuture)this.items;
        final int flags = AsyncFuture.NO_FLAGS;
        // The target is completed first; a failure there is passed on to this future
        if (error == null) {
            try {
                ((AsyncFuture)callbackDispatcher2.target).setResult(null, value, null);
            }
            catch (Exception e) {
                error = e;
            }
        }
        // This future is completed in every path. It gets the incoming error if there was one, or
        // else whatever the target threw, or else null, together with the same value and state.
        asyncFuture.setResult(error, value, completionState);
    }
}
