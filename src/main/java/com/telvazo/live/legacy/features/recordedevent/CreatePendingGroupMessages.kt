/*
 * Creates an empty plain ArrayList of ChatItem entries that bindings cannot observe.
 */
package com.telvazo.live.legacy.features.recordedevent

import app.support.ChatItem

fun RecordedEvent2ViewModel.createPendingGroupMessages() = ArrayList<ChatItem>()
