package app.support

import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemPlansModel

/** The gift order of a live stream being paid: the event's title, the gift, its plan and whether the sender's name is hidden. */
data class GiftOrderInfo(
    val eventTitle: String,
    val gift: GiftListItemModel,
    val plan: GiftListItemPlansModel,
    val isDirectCheckout: Boolean,
)
