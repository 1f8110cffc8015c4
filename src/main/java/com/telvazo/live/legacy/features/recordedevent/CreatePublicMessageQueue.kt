/*
 * Creates an empty ChatMessage list presized to 50; that capacity is not a limit.
 */
package com.telvazo.live.legacy.features.recordedevent

import app.support.ChatMessage

fun RecordedEvent2ViewModel.createPublicMessageQueue() = ArrayList<ChatMessage>(50)
