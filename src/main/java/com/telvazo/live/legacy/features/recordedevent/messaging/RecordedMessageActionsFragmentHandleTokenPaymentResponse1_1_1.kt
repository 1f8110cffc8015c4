package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.TokenInfoModel
import app.support.GiftOrderInfo as GiftItem
import com.telvazo.android.data.models.tipping.PostPaymentConfirmResponse

internal suspend fun RecordedMessageActionsFragment.handleTokenPaymentResponse1_1_1(
    response: PostPaymentConfirmResponse,
    giftItem: GiftItem,
    tokenInfo: TokenInfoModel
) {
    val orderNumber = response.data.orderNumber
    val paymentType = response.data.paymentType
    val effectiveToken = tokenInfo.effectiveToken
    // Each emitted balance sends another gift event for the same order number and payment type.
    trackGiftEvent(orderNumber, paymentType, effectiveToken, giftItem)
}
