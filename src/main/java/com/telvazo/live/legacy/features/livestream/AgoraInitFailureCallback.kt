/*
 * Reports a failed SDK initialization as an analytics event. When it is invoked with a reason, it
 * builds an AnalyticsEvent7 from the stream data, the view model's ids and the current session id,
 * then sends the event through MoEngageHelper's shared state.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.AnalyticsEvent7
import app.support.AppUtils2
import app.support.AuthSession
import app.support.IsoDateFormats
import app.support.MoEngageHelper
import com.telvazo.live.legacy.data.model.api.FullStreamData

/**
 * As a (String) -> Unit, an instance can be passed anywhere a one-argument failure callback is
 * expected.
 */
class AgoraInitFailureCallback(
    val streamData: FullStreamData,
    val viewModel: LiveStreamViewModel
) : (String) -> Unit {
    override fun invoke(reason: String) {
        // A null title or null session id becomes an empty string, and time is multiplied by 1000,
        // so 90 becomes 90000.
        val data = AnalyticsEvent7(
            eventId = streamData.eventId,
            eventTitle = streamData.title ?: "",
            eventDate = AppUtils2.formatDate(streamData.time * 1000, IsoDateFormats.isoDateFormat, "rfc3339DateFormat.format( Date(timeInMillis) )"),
            eventTime = streamData.performer.name,
            barcodeId = streamData.barcodeId,
            customerName = streamData.userName,
            moengageCustomerID = viewModel.userId(),
            virtualImagePerformerName = viewModel.hostUid(),
            moengageCustomerName = viewModel.channelName(),
            moengageCustomerBookmark = "",
            errorDesc = reason,
            moengageSessionID = AuthSession.currentSessionId() ?:"",
            errorFunction = "Initializing SDK"
        )
        // If sharedState is null, the event is dropped without error.
        MoEngageHelper.sharedState?.send(data)
    }

}
