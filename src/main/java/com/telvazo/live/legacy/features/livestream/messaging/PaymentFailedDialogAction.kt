/*
 * Wires the error dialog's button to retry the payment; no listener is bound until invoke runs.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import app.support.CommonErrorDialogBinding
import app.support.GiftPurchaseOption
import com.obvaria.asphalt.aloha.card.AlohaCard

class PaymentFailedDialogAction(
    private val errorViewBinding: CommonErrorDialogBinding,
    private val fragment: LiveStreamMessageActionsFragment,
    private val errorCard: AlohaCard,
    private val command: GiftPurchaseOption
) :
    () -> Unit {
    override fun invoke() {
        // Replaces any earlier listener on the button; each click builds a fresh
        // RetryPaymentCallback from the same fragment, card and command.
        errorViewBinding.errorDialogButton.setOnClickListener {
            RetryPaymentCallback(fragment = fragment, errorCard = errorCard, command = command).invoke()
        }
    }

}
