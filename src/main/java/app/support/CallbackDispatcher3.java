package app.support;

import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedMessageActionsFragment;
import com.midtrans.sdk.corekit.callback.TransactionFinishedCallback;
import com.midtrans.sdk.corekit.models.snap.TransactionResult;

/**
 * The Midtrans payment callback of the recorded event's gift purchase: first is the fragment and
 * second the purchase option. (Its other roles, copies of a Brightcove player lambda and of the
 * recorded gift list's older history loader and tab titles, are in
 * CallbackDispatcher3LibraryCopies, which stays out of the build.)
 */
public final class CallbackDispatcher3 implements TransactionFinishedCallback {
    public final Object first;
    public final Object second;

    public CallbackDispatcher3(Object object, Object object2) {
        this.first = object;
        this.second = object2;
    }

    @Override
    public final void onTransactionFinished(TransactionResult result) {
        // Here first is the fragment and second the purchase option.
        RecordedMessageActionsFragment.handleMidTransPaymentResult((RecordedMessageActionsFragment) this.first,
                (GiftPurchaseOption) this.second, result);
    }
}
