/*
 * Function object that passes the selected gift purchase option straight to the fragment's
 * createGiftItemOrder.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.GiftPurchaseOption

private class GiftOrderCallbackSecond(
    fragment: RecordedMessageActionsFragment
) : (GiftPurchaseOption) -> Unit {
    private val fragment = fragment
    override fun invoke(p0: GiftPurchaseOption) {
        fragment.createGiftItemOrder(p0)
    }
}
