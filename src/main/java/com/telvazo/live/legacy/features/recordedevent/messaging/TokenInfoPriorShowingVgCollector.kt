/*
 * Handles one token info value by opening the virtual gift card over the recorded event player and
 * then sending a tracking event. A remote config flag picks a dismissible notch card or a dialog
 * card. That card is stored in giftCard, handed to the gift fragment, given the listener and
 * shown.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.AppUtils2
import app.support.AuthSession
import app.support.IsoDateFormats
import app.support.EventSink as MoEngageHelper
import app.support.RemoteConfigProvider
import app.support.TokenInfoModel
import app.support.TrackedEvent
import app.support.isPortraitOrNotAdded
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.telvazo.common.interfaces.ActivityDialogContainerRetriever
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.features.livecontainer.LiveHostActivity
import com.telvazo.live.legacy.features.recordedevent.player.RecordedEventPlayerFragment2
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity

class TokenInfoPriorShowingVgCollector(private val outer: RecordedMessageActionsFragment) {
    suspend operator fun invoke(yj: TokenInfoModel) {
        outer.run l1@{
            // Swipe hosts supply insetsData, and any other host is cast to LiveHostActivity for
            // pendingCallback. A null result leaves the run block, so no card is built.
            val qu = (if (requireActivity() is SwipeHostActivity) {
                (requireActivity() as SwipeHostActivity).insetsData
            } else {
                (requireActivity() as LiveHostActivity).pendingCallback
            }) ?: return@l1
            val applicationContext = requireContext().applicationContext
            // check throws IllegalStateException with this message when the application class does
            // not implement RemoteConfigProvider.
            check(applicationContext is RemoteConfigProvider) {
                "The application context you have passed does not implement RemoteConfigProvider"
            }
            // The flag defaults to true, so the notch card is used unless remote config turns it
            // off.
            giftCard = if (applicationContext.remoteConfig.getBoolean(
                    "topup_token_android",
                    true
                )
            ) {
                // The fourth argument is 1 when isPortraitOrNotAdded() is false, and 0 otherwise.
                AlohaCardFactory.getDismissibleNotchCard(
                    ((requireParentFragment() as RecordedEventPlayerFragment2).requireActivity()
                        as ActivityDialogContainerRetriever).getDialogContainer(false),
                    qu.root,
                    listOf(1.0f, 1.0f),
                    if (!isPortraitOrNotAdded()) 1 else 0,
                    true
                )
            } else {
                AlohaCardFactory.getDialogCard(
                    ((requireParentFragment() as RecordedEventPlayerFragment2).requireActivity()
                        as ActivityDialogContainerRetriever).getDialogContainer(false),
                    qu.root
                )
            }
            // The gift fragment receives the card before its stream data, performer name and nav
            // graph are refreshed.
            giftCard?.let {
                virtualGiftFragment?.alohaCard = it
            }
            virtualGiftFragment?.apply {
                setStreamData(recordedEventViewModel.streamData.value)
                virtualGiftNavHostViewModel.performerName.value =
                    recordedEventViewModel.streamData.value?.performer?.name ?: ""
                refreshNavGraph()
            }
            virtualGiftFragment?.updateTokenInfo(yj)
            giftCard?.setCardEventListener(virtualGiftListener)
            // The listener is attached before show is called, and onGiftCardShown runs from the
            // show callback.
            giftCard?.show { onGiftCardShown() }
        }
        // This step runs even when the card step returned early, because return@l1 only leaves the
        // run block. The stream time is multiplied by 1000, so a time of 90 reaches formatDate as
        // 90000.
        outer.recordedEventViewModel.streamData.value?.let { data ->
            val moengageEvent = TrackedEvent(
                data.eventId,
                data.title ?: "",
                AppUtils2.formatDate(
                    data.time * 1000,
                    IsoDateFormats.isoDateFormat,
                    "rfc3339DateFormat.format( Date(timeInMillis) )"
                ),
                data.performer.name,
                data.barcodeId,
                data.userName,
                AuthSession.getUserId() ?: "",
                outer.recordedEventViewModel.getStreamTimestamp(),
                outer.recordedEventViewModel.getStreamSessionIdValue(),
                outer.recordedEventViewModel.getStreamDurationSeconds(),
                yj.effectiveToken,
                outer.recordedEventViewModel.getVanguardStatus()
            )
            // Skipped silently when no tracker is registered.
            MoEngageHelper.tracker?.track(moengageEvent)
        }
    }
}
