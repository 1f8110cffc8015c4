/*
 * Opens the virtual gift sheet each time the view model emits token info, then records an
 * analytics event for the current stream. For each emission, a binding is taken from whichever
 * host activity holds the fragment, the gift sheet is attached, and a dismissible card is built
 * around that binding in the parent LiveStreamFragment's dialog container and shown. Tracking runs
 * after the card step whether or not the card was shown, but only when stream data is present.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import app.support.AppUtils2
import app.support.AuthSession
import app.support.IsoDateFormats
import app.support.LogHub
import app.support.MoEngageHelper
import app.support.TrackedEvent
import app.support.isPortraitOrNotAdded

import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.telvazo.live.legacy.features.livecontainer.LiveHostActivity
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity

import kotlinx.coroutines.flow.collectLatest

internal suspend fun LiveStreamMessageActionsFragment.getTokenInfoPriorShowingVG() {
    LogHub.debug("opening virtual gift sheet")
    // Suspends for as long as the flow keeps emitting; a newer token value cancels any unfinished
    // handling of the previous one.
    liveStreamViewModel.getTokenInfo().collectLatest { tokenInfo ->
        run {
            // Without a token sheet binding on the host activity the card is skipped, tracking still runs.
            val tokenSheetBinding = (if (requireActivity() is SwipeHostActivity) {
                (requireActivity() as SwipeHostActivity).insetsData
            } else {
                (requireActivity() as LiveHostActivity).pendingCallback
            }) ?: return@run
            virtualGiftSheet?.attachAndShow()
            // The parent fragment must be a LiveStreamFragment, just as the host activity must be
            // one of the two types cast above, or the cast throws ClassCastException.
            paymentCard = AlohaCardFactory.getDismissibleNotchCard(
                (requireParentFragment() as LiveStreamFragment).getDialogContainer(
                    false
                ),
                tokenSheetBinding.root,
                listOf(1f, 1f),
                if (!isPortraitOrNotAdded()) 1 else 0,
                true
            )
            paymentCard?.setCardEventListener(virtualGiftListener)
            paymentCard?.show(handleVirtualGiftClick())
            (requireActivity() as? SwipeHostActivity)?.onNavbarInsetsChanged(true)
        }
        liveStreamViewModel.streamData.value?.run {
            // Stream time is held in seconds and the formatter takes milliseconds, so 90 becomes
            // 90000.
            val timeInMillis = time * 1000
            MoEngageHelper.sharedState?.track(
                TrackedEvent(
                    eventId,
                    title ?: "",
                    AppUtils2.formatDate(
                        timeInMillis,
                        IsoDateFormats.rfc3339DateFormat,
                        "rfc3339DateFormat.format( Date(timeInMillis) )"
                    ),
                    performer.name,
                    barcodeId,
                    userName,
                    AuthSession.getSessionId().orEmpty(),
                    liveStreamViewModel.getStreamTimestampSeconds(),
                    liveStreamViewModel.getScreenName(),
                    liveStreamViewModel.getStreamDurationSeconds(),
                    tokenInfo.effectiveToken,
                    liveStreamViewModel.getVanguardStatus()
                )
            )
        }
    }
}
