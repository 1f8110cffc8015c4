/*
 * Reacts to each token-info emission from the live-stream view model in two ways. It tracks an
 * analytics event built from the current stream data, then moves any virtual gift sheet present to
 * the VIRTUAL_GIFT state. The function suspends for as long as the token flow keeps emitting.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import app.support.AnalyticsEvent5
import app.support.AppUtils2
import app.support.AuthSession
import app.support.IsoDateFormats
import app.support.MoEngageHelper
import com.telvazo.live.legacy.features.livestream.giftlist3.VGTokenBottomSheetState

internal suspend fun LiveStreamMessageActionsFragment.handleCardDismiss() =
    with(liveStreamViewModel) {
        getTokenInfo().collect { tokenState ->
            val analyticsEvent =
                streamData.value?.run {
                    AnalyticsEvent5(
                        eventId,
                        title.orEmpty(),
                        AppUtils2.formatDate(
                            time * 1000,
                            IsoDateFormats.rfc3339DateFormat,
                            "rfc3339DateFormat.format( Date(timeInMillis) )",
                        ),
                        performer.name,
                        barcodeId,
                        userName,
                        AuthSession.currentUserId().orEmpty(),
                        getStreamTimestampSeconds(),
                        streamSessionId,
                        getStreamDurationSeconds(),
                        tokenState.effectiveToken,
                        getVanguardStatus(),
                    )
                }
            // Tracking is skipped when no shared MoEngage state exists.
            analyticsEvent?.run { MoEngageHelper.sharedState?.track(this) }
            virtualGiftSheet?.run {
                bottomSheetViewModel.state.value =
                    VGTokenBottomSheetState.VIRTUAL_GIFT
            }
        }
    }
