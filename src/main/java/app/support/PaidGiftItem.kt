package app.support

/** A paid gift's chat line: the gift, its sender, the line in English and Indonesian, its icon and the sender's rank. */
class PaidGiftItem(
    val giftItemId: Int,
    val senderName: String,
    val messageEn: String,
    val messageId: String,
    val iconUrl: String?,
    val rank: Int
) : ChatItem()
