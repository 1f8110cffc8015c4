/*
 * Each call returns a new empty list with an initial capacity of 50, and the list still grows past
 * 50.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.ChatMessage

class PublicMessageQueueProvider : () -> ArrayList<ChatMessage> {
    override fun invoke(): ArrayList<ChatMessage> {
        return ArrayList<ChatMessage>(50)
    }
}
