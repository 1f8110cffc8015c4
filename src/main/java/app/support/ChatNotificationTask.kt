package app.support

import com.telvazo.live.legacy.features.home.messaging.MessagingViewModel

/** Posted to the main thread: adds a chat notification (a leaderboard notice) to the public chat. */
class ChatNotificationTask(
    val kind: Int,
    private val viewModel: MessagingViewModel,
    private val notification: ChatItem?
) : Runnable {
    override fun run() {
        notification?.let { viewModel.publicMessages.add(it) }
    }
}
