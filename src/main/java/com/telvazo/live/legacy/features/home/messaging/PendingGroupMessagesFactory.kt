/*
 * Creates a new, empty list of ChatItem values on every call.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.ChatItem

object PendingGroupMessagesFactory : () -> ArrayList<ChatItem> {
    override fun invoke(): ArrayList<ChatItem> {
        return ArrayList<ChatItem>()
    }
}
