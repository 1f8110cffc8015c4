package app.support

import com.telvazo.live.legacy.features.home.messaging.MessagingViewModel

/** Posted to the main thread, where the observable message lists change: adds one public chat row. */
class MessagePostTask(
    val kind: Int,
    private val viewModel: MessagingViewModel,
    private val item: ChatItem?
) : Runnable {
    override fun run() {
        // A payload that maps to no row (null) adds nothing.
        item?.let { viewModel.publicMessages.add(it) }
    }
}
