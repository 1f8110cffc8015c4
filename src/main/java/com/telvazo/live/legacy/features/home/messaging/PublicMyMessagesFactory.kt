/*
 * Returns a new, empty ChatMessage list each time it is invoked.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.ChatMessage

object PublicMyMessagesFactory : () -> ArrayList<ChatMessage> {
    override fun invoke(): ArrayList<ChatMessage> {
        return ArrayList()
    }
}
