/*
 * Sends the held payload as a chat message through the view model when invoked, and sends nothing
 * if the payload is null.
 */
package com.telvazo.live.legacy.features.livestream.messaging

internal class ResumePayloadAction(
    private val payload: String?,
    private val fragment: LiveStreamMessageActionsFragment
) : () -> Unit {
    override fun invoke() {
        payload?.let { fragment.liveStreamViewModel.sendChat(it) }
    }
}
