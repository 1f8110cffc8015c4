package com.telvazo.live.legacy.features.livestream.messaging

import app.support.AnalyticsEvent
import app.support.AppUtils2
import app.support.AuthSession
import app.support.IsoDateFormats
import app.support.MoEngageHelper
import app.support.onCollect
import com.telvazo.live.legacy.features.livestream.giftlist3.VGTokenBottomSheetState

internal suspend fun LiveStreamMessageActionsFragment.handleCardDismiss() =
    with(liveStreamViewModel) {
        // On every token state, sends a card-dismissed event only when stream data exists, then
        // switches any open gift sheet back.
        tokenStateFlow.onCollect { tokenState ->
            val analyticsEvent =
                fullStreamLiveData.value?.run {
                    // eventDate * 1000 treats it as seconds, so 90 becomes 90000 ms before
                    // formatting.
                    AnalyticsEvent(
                        eventId,
                        title.orEmpty(),
                        AppUtils2.formatDate(
                            eventDate * 1000,
                            IsoDateFormats.rfc3339DateFormat,
                            "rfc3339DateFormat.format( Date(timeInMillis) )",
                        ),
                        keyword.performer,
                        barcodeId,
                        userName,
                        AuthSession.currentUserId().orEmpty(),
                        segmentId,
                        sourceType,
                        countryFlag,
                        tokenState.effectiveToken,
                        rerunType,
                    )
                }
            analyticsEvent?.run { MoEngageHelper.tracker?.sendVirtualGiftCardDismissedEvent(this) }
            // Runs even when no stream data was loaded and no event was sent.
            virtualGiftSheet?.run {
                bottomSheetViewModel.virtualGiftVgSheetState.value =
                    VGTokenBottomSheetState.VIRTUAL_GIFT
            }
        }
    }
