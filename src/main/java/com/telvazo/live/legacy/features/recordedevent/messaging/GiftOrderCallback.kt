package com.telvazo.live.legacy.features.recordedevent.messaging

import com.telvazo.live.legacy.features.livestream.giftlist.interfaces.GiftStartOrderCommand

/**
 * Forwards each gift order command to the fragment, which it keeps referenced.
 */
private class GiftOrderCallback(
    fragment: RecordedMessageActionsFragment
) : (GiftStartOrderCommand) -> Unit {
    private val fragment = fragment
    override fun invoke(p0: GiftStartOrderCommand) {
        fragment.createGiftItemOrder(p0)
    }
}
