/*
 * Tracks a gift purchase event after a Midtrans transaction. It combines the latest token state,
 * the view model's selected gift and stream data, the purchase option's prices and payment method,
 * and the transaction's status message.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.AuthSession
import app.support.EventSource
import app.support.GiftPurchaseEvent
import app.support.GiftPurchaseOption
import app.support.IsoDateFormats
import app.support.MoEngageHelper
import com.midtrans.sdk.corekit.models.snap.TransactionResult
import kotlinx.coroutines.flow.collectLatest
import java.util.Date

/**
 * Suspends while the token flow is collected, so every emitted state can track another event until
 * the caller's coroutine ends.
 */
internal suspend fun MessageActionsFragment.collectMidTransCommand(
    originalCommand: GiftPurchaseOption,
    transactionResult: TransactionResult,
) {
    // The selected gift is read fresh on each emission, and an emission is skipped when none is
    // selected.
    viewModel.tokenState().collectLatest { state ->
        val purchaseResultGift = viewModel.selectedGift.value ?: return@collectLatest

        // Nothing is tracked while stream data is null. Stream time is in seconds, so 1700 becomes
        // Date(1700000) milliseconds, and null prices are logged as the text "null".
        viewModel.streamData().value?.let {
            // log for the purchased gift
            MoEngageHelper.sharedState?.track(
                GiftPurchaseEvent(
                    0,
                    viewModel.sessionId(),
                    state.effectiveToken,
                    EventSource.LiveStream,
                    it.eventId,
                    it.title ?: "",
                    IsoDateFormats.rfc3339DateFormat.format(Date(it.time * 1000)),
                    it.performer.names(),
                    it.barcodeId,
                    it.userName,
                    AuthSession.userId() ?: "",
                    viewModel.currentPagePath,
                    purchaseResultGift.gift.id.toString(),
                    purchaseResultGift.gift.title,
                    originalCommand.price?.toString() ?: "null",
                    originalCommand.tokenPrice?.toString() ?: "null",
                    originalCommand.paymentMethod,
                    transactionResult.statusMessage ?: "",
                    purchaseResultGift.gift.giftLevel,
                    purchaseResultGift.isSelected,
                ),
            )
        }
    }
}
