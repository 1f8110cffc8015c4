package app.support

import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel

/** Gives the gift list's pay button the gift chosen now; null while none is chosen. */
interface GiftListItemSource {
    fun getItem(): GiftListItemModel?
}
