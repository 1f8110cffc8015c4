/*
 * Creates an empty ChatMessage list with an initial capacity of 50 on each call.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.ChatMessage

object PublicMessageQueueFactory : () -> ArrayList<ChatMessage> {
    override fun invoke(): ArrayList<ChatMessage> {
        return ArrayList(50)
    }
}
