/*
 * Runs a repeating drain loop for the public chat, posted on the view model's main handler. Each
 * pass first frees room in the shown list, using counts taken before anything is added. It then
 * turns queued messages and the user's own messages into ChatItems, appends them and bounds the
 * pending queue. Every list belongs to MessagingViewModel and is changed in place.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.ChatItem
import app.support.CollectionUtils
import app.support.LiveMessageMapper

class PublicMessageDequeuer(private val viewModel: MessagingViewModel) : Runnable {
    // Trims the shown messages, moves a batch from the queue and the user's own messages
    // into them, caps the queue, then runs again after 500 ms.
    override fun run() {
        val room = viewModel
        var size = viewModel.publicMessages.size
        // Reserves room for a full batch plus all own messages, even when the queue holds fewer.
        // For example, batch 5, 48 shown, 2 own and max 50 give 55, so the 5 oldest shown items
        // are removed.
        val chtItmBatch = room.dequeueBatchSize + size + viewModel.publicMyMessages.size
        if (chtItmBatch > viewModel.maxPublicMessages) {
            room.publicMessages.subList(0, Math.min(chtItmBatch - viewModel.maxPublicMessages, size)).clear()
        }
        if (!room.publicMessageQueue.isEmpty()) {
            val batch = room.publicMessageQueue.subList(
                0,
                Math.min(viewModel.dequeueBatchSize, viewModel.publicMessageQueue.size)
            )
            val room2 = viewModel.publicMessages
            val chtItm = ArrayList<ChatItem>(CollectionUtils.sizeOrDefault(batch, 10))
            for (chtMsg in batch) {
                chtItm.add(LiveMessageMapper.toMessageItem(chtMsg, 0))
            }
            room2.addAll(chtItm)
            // Clearing the subList view removes the moved messages from the front of the queue
            // itself.
            batch.clear()
        }
        val room_1 = viewModel
        size = viewModel.publicMessageQueue.size
        if (size > viewModel.maxShoutMessages) {
            // Keeps only the first maxShoutMessages queued entries and drops every entry past that
            // index.
            room_1.publicMessageQueue.subList(
                viewModel.maxShoutMessages,
                room.publicMessageQueue.size
            ).clear()
        }
        if (!room.publicMyMessages.isEmpty()) {
            val chtItm3 = room.publicMessages
            val myMessages = room.publicMyMessages
            val chtItm4 = ArrayList<ChatItem>(CollectionUtils.sizeOrDefault(myMessages, 10))
            for (chtMsg2 in myMessages) {
                chtItm4.add(LiveMessageMapper.toMessageItem(chtMsg2, 0))
            }
            chtItm3.addAll(chtItm4)
            room.publicMyMessages.clear()
        }
        viewModel.mainHandler.postDelayed(this, 500)
    }
}
