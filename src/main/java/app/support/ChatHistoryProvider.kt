package app.support

import com.telvazo.live.legacy.data.model.api.FullStreamData

/** What the recorded event's chat list reads of its stream: the stream, its clock and session. */
interface ChatHistoryProvider {
    fun getStreamDataValue(): FullStreamData?
    fun getStreamTimestamp(): Long
    fun getStreamDurationSeconds(): Int
    fun getStreamSessionIdValue(): String
    fun getVanguardStatus(): SendTiming
}
