package app.support

/**
 * A shop (merchandise) row of the chat: the item, its store and the link that opens it.
 */
data class ChatItemState(
    val shopItemId: String,
    val shopItemName: String,
    val storeName: String,
    val shopUrl: String,
    val storeIcon: String,
    val shopItemType: String,
) : ChatItem()
