package com.telvazo.live.legacy.features.livestream

class OpenGroupMessageTriggerRunnableProvider(
    private val viewModel: LiveStreamViewModel
) : () -> Runnable {

    override fun invoke(): Runnable {
        return Runnable {
            // Move the held-back group messages into the shown list
            viewModel.groupMessages.addAll(viewModel.pendingGroupMessages)
            // Clear after addAll so the moved messages are not added twice on a later run.
            viewModel.pendingGroupMessages.clear()
            viewModel.isEventEnding = true
        }
    }

}
