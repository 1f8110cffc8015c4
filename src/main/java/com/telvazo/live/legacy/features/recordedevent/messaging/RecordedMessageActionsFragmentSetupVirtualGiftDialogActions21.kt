/*
 * Callback that passes every GiftPurchaseOption it is invoked with, plus the held fragment,
 * straight to RecordedMessageActionsFragment.sendGift.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.GiftPurchaseOption

internal class RecordedMessageActionsFragmentSetupVirtualGiftDialogActions21(private val receiver: RecordedMessageActionsFragment) : (GiftPurchaseOption) -> Unit {
    override fun invoke(giftOrder: GiftPurchaseOption) {
        RecordedMessageActionsFragment.sendGift(receiver, giftOrder)
    }
}
