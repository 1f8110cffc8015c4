package com.telvazo.live.legacy.features.livestream.supervg

import app.support.formatTimestamp
import app.support.EventSink
import app.support.LogHub
import androidx.lifecycle.lifecycleScope
import com.telvazo.beacon.model.Event
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.data.model.socket.LivePaidGiftResponseModel
import kotlinx.coroutines.flow.asStateFlow

class ComboButtonClickAction(
    private val fragment: LiveStreamSuperVGFragment,
    private val giftItem: LivePaidGiftResponseModel,
    private val itemPrice: Long,
    private val tokenPrice: Long,
) : () -> Unit {
    /**
     * Tracking is skipped when there is no stream data, but the gift is sent either way.
     */
    override fun invoke() {
        (fragment.liveStreamViewModel.streamData.value as FullStreamData?)?.let { eventData ->
            val deviceId = fragment.liveStreamViewModel.deviceIdProvider.getDeviceId()
            val comboStreakCount = fragment.requireContext().getString(R.string.combo_counter_text, fragment.comboTimerViewModel.comboCount.asStateFlow().value)
            // Combo button prices take precedence, e.g. actualPrice 50 is reported over itemPrice
            // 40.
            val priceAmount = (giftItem.comboData?.comboButtonData?.actualPrice ?: itemPrice).toString()
            val tokenAmount = (giftItem.comboData?.comboButtonData?.tokenPrice ?: tokenPrice).toString()
            val event = Event(
                    "",
                    "COMBO_BUTTON",
                    "CLICKED",
                    "LIVE_EVENT_PLAYER_PAGE",
                    System.currentTimeMillis().formatTimestamp(),
                    mapOf(
                        "live_event_uuid" to eventData.id,
                        "live_event_id" to eventData.eventId,
                        "live_event_title" to (eventData.title ?: ""),
                        "device_id" to deviceId,
                        "combo_streak_count" to comboStreakCount,
                        "gift_item_id" to giftItem.giftItemId.toString(),
                        "price_amount" to priceAmount,
                        "token_amount" to tokenAmount,
                        "event_triggered_name" to "LV Click Combo Button",
                    ),
            )
            LogHub.verbose("Beacon Tracker Invoked : $event")
            LogHub.info("tracking beacon event $event")
            // Nothing is tracked while the tracker instance is null.
            EventSink.tracker?.track(event)
        }
        // The resend suspends until the view lifecycle is at least started.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            fragment.liveStreamViewModel.sendSameGiftAsCombo(giftItem)
        }
    }
}
