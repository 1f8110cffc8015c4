/*
 * Each call returns a new empty ChatItem list, and the object itself holds no state.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.ChatItem

internal object PendingGroupMessagesProvider : () -> ArrayList<ChatItem> {

    override fun invoke(): ArrayList<ChatItem> {
        return ArrayList<ChatItem>()
    }

}
