package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.GiftStartOrderCommand

/**
 * Forwards each gift order chosen in the dialog to the fragment's sendGift.
 */
internal class RecordedMessageActionsFragmentSetupVirtualGiftDialogActions21(private val receiver: RecordedMessageActionsFragment) : (GiftStartOrderCommand) -> Unit {
    override fun invoke(giftOrder: GiftStartOrderCommand) {
        RecordedMessageActionsFragment.sendGift(receiver, giftOrder)
    }
}
