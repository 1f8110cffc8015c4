/*
 * Wires the button of the payment-failed error card. On each click it places the gift order again
 * through sendGift while the view model still holds a gift order, then dismisses the card.
 * showPaymentFailedDialog invokes it once before showing the card.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.CommonErrorDialogBinding
import app.support.LogHub
import app.support.GiftPurchaseOption
import com.obvaria.asphalt.aloha.card.AlohaCard

internal class RetryPaymentButtonSetup(
    private val errorViewBinding: CommonErrorDialogBinding,
    private val fragment: RecordedMessageActionsFragment,
    private val errorCard: AlohaCard,
    private val command: GiftPurchaseOption,
) : Function0<Unit> {
    override operator fun invoke() {
        // Every click dismisses the card.
        errorViewBinding.errorDialogButton.setOnClickListener {
            val giftOrder = fragment.recordedEventViewModel.giftOrderLive.value

            // A retry only happens when a gift order is present.
            if (giftOrder != null) {
                LogHub.verbose("retry payment")
                // sendGift calls createGiftItemOrder with the same command, so a new
                // GiftOrderObserver follows the retried payment.
                RecordedMessageActionsFragment.sendGift(fragment, command)
            }

            errorCard.dismiss()
        }
    }
}
