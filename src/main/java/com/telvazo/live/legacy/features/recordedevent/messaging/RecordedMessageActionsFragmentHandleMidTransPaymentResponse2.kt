package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.GiftPurchaseOption
import com.midtrans.sdk.corekit.models.snap.TransactionResult
import kotlinx.coroutines.flow.collectLatest

internal suspend fun RecordedMessageActionsFragment.handleMidTransPaymentResponse2(
    originalCommand: GiftPurchaseOption,
    transactionResult: TransactionResult
) {
    // Tracks once per emitted token value; a newer value cancels unfinished tracking.
    recordedEventViewModel.getTokenInfo().collectLatest { tokenInfo ->
        handleMidTransPaymentResponse2_1(originalCommand, transactionResult, tokenInfo)
    }
}
