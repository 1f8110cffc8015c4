/*
 * Hands a chosen purchase option to the fragment's selection callback, or drops it when that
 * callback is null.
 */
package com.telvazo.live.legacy.features.livestream.giftlist3

import app.support.GiftPurchaseOption

internal class GiftItemSelectionForwarder(
    private val fragment: VGTokenBottomSheetFragment,
) : (GiftPurchaseOption) -> Unit {

    override fun invoke(option: GiftPurchaseOption) {
        fragment.onItemSelected?.invoke(option)
    }
}
