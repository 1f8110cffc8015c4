package com.telvazo.live.legacy.features.livestream.giftlist.interfaces

/**
 * Implemented by the chat host fragment: a gift link in a chat bubble opens the virtual gift
 * dialog straight at the gift with the given index, or closes it.
 */
interface DirectOpenVirtualGiftCallback {
    fun goToProduct(index: Int, source: String)

    fun dismiss()
}
