package app.support

import com.telvazo.live.legacy.data.model.api.FullStreamData

/** What the chat screens read of the stream the chat belongs to. */
interface MessagingState {
    val streamTitle: String
    val streamAgeSeconds: Long
    val indicatorType: SentTimestamp
    val currentStreamData: FullStreamData?
}
