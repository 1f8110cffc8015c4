/*
 * Callback that passes the chosen gift purchase option to the fragment's createGiftItemOrder.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.GiftPurchaseOption

internal class GiftOrderCallbackViewCreated2(
    private val fragment: MessageActionsFragment,
) : (GiftPurchaseOption) -> Unit {
    override fun invoke(option: GiftPurchaseOption) {
        fragment.createGiftItemOrder(option)
    }
}
