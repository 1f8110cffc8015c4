/*
 * A single (GiftListResult) -> Unit callback object whose invoke changes no state.
 */
package com.telvazo.live.legacy.features.livestream

import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListResult

object SendSameGiftAsComboCallback : (GiftListResult) -> Unit {

    override fun invoke(result: GiftListResult) {
    }
}
