/*
 * Maps each stream data update to a streaming type and stores it in the given holder. The checks
 * run in order, so a stream with a recording available becomes RECORDED even if it also counts as
 * started; otherwise a started stream is LIVE and anything else is WAITING.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.MutableLiveValue
import app.support.StreamStatus
import com.telvazo.live.legacy.constant.StreamingType
import com.telvazo.live.legacy.data.model.api.FullStreamData

internal class StreamTypeObserver(private val liveState: MutableLiveValue<StreamingType>) :
    (FullStreamData) -> Unit {

    override fun invoke(data: FullStreamData) {
        when {
            StreamStatus.isRecordingAvailable(data) -> liveState.setValue(StreamingType.RECORDED)

            StreamStatus.isStarted(data) -> liveState.setValue(StreamingType.LIVE)

            else -> liveState.setValue(StreamingType.WAITING)
        }
    }
}
