/*
 * Callback that only sets the error dialog button's click handler; nothing is clicked or dismissed
 * until the user taps the button.
 */
package com.telvazo.live.legacy.features.home.messaging

import com.obvaria.asphalt.aloha.card.AlohaCard
import app.support.CommonErrorDialogBinding
import app.support.GiftPurchaseOption
import app.support.LogHub

internal class ShowVirtualGiftPaymentFailedDialog1(private val errorViewBinding: CommonErrorDialogBinding, private val fragment: MessageActionsFragment, private val errorCard: AlohaCard, private val command: GiftPurchaseOption) : () -> Unit {
    override fun invoke() {
        errorViewBinding.errorDialogButton.setOnClickListener {
            // A retry of the same purchase option happens only while newsTickerEvents holds a
            // value, but the card is dismissed on every click.
            if (fragment.viewModel.newsTickerEvents.value != null) {
                val cf = command
                LogHub.d("retry payment")
                fragment.retryPayment(cf)
            }
            errorCard.dismiss()
        }
    }
}
