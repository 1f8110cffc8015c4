/*
 * Reports a successful SDK initialization. Invoking it builds an AnalyticsEvent12 from the stream
 * data, the view model's user id and channel name, the session id and the given app id, then sends
 * it through MoEngageHelper's shared state.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.AnalyticsEvent12
import app.support.AppUtils2
import app.support.AuthSession
import app.support.IsoDateFormats
import app.support.MoEngageHelper
import com.telvazo.live.legacy.data.model.api.FullStreamData

class AgoraInitSuccessCallback(
    val streamData: FullStreamData,
    val viewModel: LiveStreamViewModel,
    val appId: String
) : () -> Unit {
    override fun invoke() {
        // A null title or null session id falls back to an empty string.
        val data = AnalyticsEvent12(
            eventId = streamData.eventId,
            eventTitle = streamData.title ?: "",
            eventDate = AppUtils2.formatDate(streamData.time * 1000, IsoDateFormats.isoDateFormat, "rfc3339DateFormat.format( Date(timeInMillis) )"),
            eventTime = streamData.performer.name,
            voucherCode = streamData.voucherCode,
            barcodeId = streamData.barcodeId,
            moengageCustomerID = viewModel.userId(),
            moengageCustomerName = viewModel.channelName(),
            moengageSessionID = AuthSession.currentSessionId() ?:"",
            virtualImagePerformerAppID = appId
        )
        // Nothing is sent when sharedState is null.
        MoEngageHelper.sharedState?.send(data)
    }

}
