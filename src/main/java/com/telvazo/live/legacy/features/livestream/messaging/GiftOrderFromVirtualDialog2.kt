/*
 * Function reference bound to a fragment, passing the received GiftPurchaseOption straight to
 * createGiftItemOrder with nothing else added.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import app.support.GiftPurchaseOption
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GiftOrderFromVirtualDialog2(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        LiveStreamMessageActionsFragment::class.java,
        "createGiftItemOrder",
        "createGiftItemOrder(Lcom/telvazo/live/legacy/features/livestream/giftlist/interfaces/GiftStartOrderCommand;)V",
        0
    ), (GiftPurchaseOption) -> Any? {
    override fun invoke(command: GiftPurchaseOption) {
        // ClassCastException is thrown here if the bound receiver is not
        // LiveStreamMessageActionsFragment.
        val fragment = receiver as LiveStreamMessageActionsFragment

        fragment.createGiftItemOrder(command)
    }
}
