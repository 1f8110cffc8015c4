package com.telvazo.live.legacy.features.home.messaging

import com.telvazo.live.legacy.features.livestream.giftlist.interfaces.GiftStartOrderCommand

internal class GiftOrderCallbackActivity(
    private val fragment: MessageActionsFragment,
) : (GiftStartOrderCommand) -> Unit {
    /**
     * Forwards each gift order command to the fragment's createGiftItemOrder unchanged.
     */
    override fun invoke(option: GiftStartOrderCommand) {
        fragment.createGiftItemOrder(option)
    }
}
