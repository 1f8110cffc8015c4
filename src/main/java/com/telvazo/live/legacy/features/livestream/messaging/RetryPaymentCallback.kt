/*
 * Retries a gift purchase when the error card's retry action fires, but only while the view model
 * still holds gift order info. The error card is dismissed either way.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import app.support.GiftPurchaseOption
import app.support.LogHub
import com.obvaria.asphalt.aloha.card.AlohaCard

internal class RetryPaymentCallback(
    private val fragment: LiveStreamMessageActionsFragment,
    private val errorCard: AlohaCard,
    private val command: GiftPurchaseOption,
) : Function0<Unit> {
    override fun invoke(): Unit = with(fragment) {
        if (liveStreamViewModel.giftOrderInfo.value != null) {
            LogHub.verbose("retry payment")
            LiveStreamMessageActionsFragment.purchaseGift(this, command)
        }
        errorCard.dismiss()
    }
}
