/*
 * Sends a shout analytics event from the given stream and message, plus the view model's
 * chatRoomId as read when execute runs.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.AnalyticsEvents
import com.telvazo.live.legacy.data.model.api.FullStreamData

internal class ShoutAnalyticsTask(
    private val stream: FullStreamData,
    private val viewModel: LiveStreamViewModel,
    private val message: String
) {

    fun execute() {
        AnalyticsEvents.trackShoutSent(
            stream,
            viewModel.chatRoomId,
            message
        )
    }
}
