/*
 * Processes each incoming paid gift. It updates the combo marker and chooses whether the gift's
 * animation plays now, joins a queue or is skipped. For gifts with combo data, it also refreshes
 * the combo button and restarts the combo countdown that ComboTimerCollector watches. Standard and
 * super gifts use separate slots and queues. Gifts from history refresh the widgets but leave the
 * counter and timer alone.
 */
package com.telvazo.live.legacy.features.livestream.supervg

import app.support.ImageLoadTarget
import app.support.VirtualGiftComboTimer
import app.support.LogHub
import com.bumptech.glide.Glide
import com.telvazo.live.legacy.data.model.socket.LivePaidGiftResponseModel
import kotlinx.coroutines.flow.FlowCollector

class GiftReceivedCollector(
    private val fragment: LiveStreamSuperVGFragment,
) : FlowCollector<@JvmSuppressWildcards LivePaidGiftResponseModel> {
    override suspend fun emit(value: @JvmSuppressWildcards LivePaidGiftResponseModel) {
        val giftItem = value
        LogHub.verbose(giftItem.toString())

        if (giftItem.comboData?.isBreak == true) {
            LiveStreamSuperVGFragment.notifyStandardVGComboBreak(fragment)
        }

        fragment.binding!!.comboMarker.setupLastReceivedGift(giftItem)

        val isBreak = giftItem.comboData?.isBreak == true
        // Only a broken combo with count above 1 takes this path. A break with count 1 or none
        // falls through to the branch below.
        if (isBreak && (giftItem.comboData?.count ?: 0) > 1) {
            if (giftItem.giftTimer > 0) {
                when (giftItem.giftLevel) {
                    "standard" -> {
                        // If slot 2 is already busy, the gift is neither played nor queued.
                        // Otherwise both slots are marked busy, and ComboBreakCallback runs when
                        // playback finishes.
                        if (!fragment.slot2Busy) {
                            fragment.slot2Busy = true
                            fragment.slot1Busy = true
                            fragment.binding!!.standardVgSlot2.onPlayFinished = ComboBreakCallback(fragment)
                            val slot = fragment.binding!!.standardVgSlot2
                            val iconUrl = giftItem.iconUrl
                            // Shows the slot once the gift icon has been loaded
                            Glide.with(fragment).asBitmap().load(iconUrl).into(ImageLoadTarget(StandardVgBitmapCallback(slot, fragment, giftItem)))
                        }
                    }
                    "super" -> {
                        fragment.pendingPremiumGifts.add(giftItem)
                        fragment.showNextPremiumVG()
                    }
                }
            }
        } else {
            val combo = giftItem.comboData
            // Queued only with a positive timer and when the gift is a break, has no combo data,
            // or is the first of a combo. For example, a running combo at count 3 is not queued.
            if (giftItem.giftTimer > 0 && (isBreak || combo == null || combo.count == 1)) {
                when (giftItem.giftLevel) {
                    "standard" -> {
                        fragment.pendingStandardGifts.add(giftItem)
                        fragment.showNextStandardVG()
                    }
                    "super" -> {
                        fragment.pendingPremiumGifts.add(giftItem)
                        fragment.showNextPremiumVG()
                    }
                }
            }
        }

        if (giftItem.comboData != null) {
            fragment.binding!!.widgetComboButton.setupLastReceivedVirtualGift(giftItem)

            val timerViewModel = fragment.comboTimerViewModel
            val comboData = giftItem.comboData
            if (!giftItem.isFromHistory && comboData != null) {
                // A break resets the counter to 0. Otherwise the counter takes the server's count.
                timerViewModel.comboCount.value = if (!comboData.isBreak) comboData.count else 0
                LogHub.info("setup last received gift combo ${comboData.isBreak} ${timerViewModel.comboCount.value}")
                // A lastComboTime other than -1 lets ComboTimerCollector start handling ticks.
                timerViewModel.lastComboTime = giftItem.giftItemId
                if (!comboData.isBreak) {
                    comboData.count
                }
                giftItem.giftLevel
            }

            val timerViewModel2 = fragment.comboTimerViewModel
            val comboData2 = giftItem.comboData
            if (!giftItem.isFromHistory && comboData2 != null) {
                // The old timer is cancelled first so only one countdown runs. Standard gifts
                // start a new one, 10000 ms when the button data gives no duration. Other levels
                // reset the view model instead.
                timerViewModel2.timerJob?.cancel()
                if (giftItem.giftLevel == "standard") {
                    val duration = comboData2.comboButtonData?.buttonTimerMs ?: 10000L
                    val timer = VirtualGiftComboTimer(duration, timerViewModel2)
                    timerViewModel2.timerJob = timer
                    timer.start()
                } else {
                    timerViewModel2.reset()
                }
            }
        }
    }
}
