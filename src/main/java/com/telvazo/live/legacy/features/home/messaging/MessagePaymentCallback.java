/*
 * Midtrans transaction-finished callback for a gift purchase, routed by kind. Kind 0 handles the
 * result here for a MessageActionsFragment: the status string selects success, failed or pending
 * handling, and any other status, or a null one, is ignored. Any other kind hands the whole
 * result, together with the purchase option, to
 * LiveStreamMessageActionsFragment.handleTransactionResult.
 */
package com.telvazo.live.legacy.features.home.messaging;

import app.support.AppHelpers;
import app.support.GiftPurchaseOption;
import app.support.Intrinsics;
import app.support.LogHub;
import app.support.NewsTickerItem;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;
import com.midtrans.sdk.corekit.callback.TransactionFinishedCallback;
import com.midtrans.sdk.corekit.models.snap.TransactionResult;

public final class MessagePaymentCallback implements TransactionFinishedCallback {
    // 0: MessageActionsFragment, otherwise LiveStreamMessageActionsFragment
    public final int kind;
    public final Fragment fragment;
    /**
     * Purchase option the transaction was started for; it is passed on to the confirmation dialog,
     * the failure dialog and the result handlers.
     */
    public final GiftPurchaseOption command;

    public MessagePaymentCallback(Fragment fragment, GiftPurchaseOption giftPurchaseOption, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.command = giftPurchaseOption;
    }

    @Override // com.midtrans.sdk.corekit.callback.TransactionFinishedCallback
    public void onTransactionFinished(TransactionResult transactionResult) {
        switch (this.kind) {
            case 0: {
                MessageActionsFragment messageActionsFragment = (MessageActionsFragment) this.fragment;
                GiftPurchaseOption giftPurchaseOption = this.command;
                int i = MessageActionsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(messageActionsFragment, "this$0");
                Intrinsics.checkNotNullParameter(giftPurchaseOption, "$command");
                Intrinsics.checkNotNullExpressionValue(transactionResult, "transactionResult");
                String status = transactionResult.getStatus();
                // A null status returns with no log, dialog or toast.
                if (status != null) {
                    // Switching on hashCode only narrows the candidates; each case still calls
                    // equals, so another string whose hash collides returns without any action.
                    switch (status.hashCode()) {
                        case -1867169789:
                            if (status.equals("success")) {
                                LogHub.verbose("payment success");
                                // Success also needs the current news-ticker value; when the view
                                // model holds none, no confirmation dialog is shown and the result
                                // handler is not launched.
                                NewsTickerItem value = messageActionsFragment.getViewModel().newsTickerEvents.getValue();
                                if (value != null) {
                                    String orderId = transactionResult.getResponse().getOrderId();
                                    Intrinsics.checkNotNullExpressionValue(orderId, "transactionResult.response.orderId");
                                    // Two separate coroutines are launched on the fragment's
                                    // lifecycle scope: one shows the payment-confirmed dialog with
                                    // the order id, the other handles the result with the ticker
                                    // item; launching in this order does not fix which body
                                    // finishes first.
                                    AppHelpers.getLifecycleScope(messageActionsFragment)
                                            .launch(new MessageActionsFragment$showPaymentConfirmedCustomDialog$1(messageActionsFragment, giftPurchaseOption, orderId, null));
                                    AppHelpers.getLifecycleScope(messageActionsFragment).launch(new MessageActionsFragment$handleMidTransPaymentResponse$1$1(messageActionsFragment, transactionResult, value, null));
                                    return;
                                }
                                return;
                            }
                            return;
                        case -1281977283:
                            if (status.equals("failed")) {
                                LogHub.verbose("payment failed");
                                // The failure dialog is shown synchronously before the result
                                // handler coroutine is launched, so it appears independently of
                                // that coroutine.
                                messageActionsFragment.showPaymentFailedDialog(giftPurchaseOption);
                                AppHelpers.getLifecycleScope(messageActionsFragment)
                                        .launch(new MessageActionsFragment$handleMidTransPaymentResponse$2(messageActionsFragment, giftPurchaseOption, transactionResult, null));
                                return;
                            }
                            return;
                        case -682587753:
                            if (status.equals("pending")) {
                                LogHub.verbose("payment pending");
                                // Pending only shows a short toast (duration 0 is
                                // Toast.LENGTH_SHORT); no coroutine is launched for it.
                                Toast.makeText(messageActionsFragment.requireContext(), R.string.gift_payment_pending, 0).show();
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
                return;
            }
            default:
                // The cast requires a LiveStreamMessageActionsFragment whenever kind is not 0.
                LiveStreamMessageActionsFragment.handleTransactionResult((LiveStreamMessageActionsFragment) this.fragment, this.command, transactionResult);
                return;
        }
    }
}
