/*
 * Handles each top-up order result from a flow. An empty result calls onEmpty and a failure calls
 * onError. A success stores the chosen item and order number on the activity, then starts the
 * billing flow for that item's SKU. Billing errors reach onError through
 * PlaceGiftOrderErrorCallback, and other result types are ignored.
 */
package com.telvazo.live.legacy.features.swipe

import app.support.AuthSession
import app.support.LogHub
import app.support.TokenItemCommonData
import com.telvazo.android.data.models.topuptoken.TopUpTokenOrderResponseSuperModel
import com.telvazo.android.data.repo.topuptoken.repo.TopUpTokenResult
import kotlinx.coroutines.flow.FlowCollector

class GiftOrderStatusCollector(
    private val onEmpty: () -> Unit,
    private val activity: SwipeHostActivity,
    private val chosenItem: TokenItemCommonData,
    private val onError: () -> Unit) : FlowCollector<TopUpTokenResult> {
    override suspend fun emit(_result: TopUpTokenResult) {
        val result = _result
        LogHub.debug("place order status $result")
        if (result is TopUpTokenResult.Empty) onEmpty.invoke() else
        if (result is TopUpTokenResult.Success<*>) {
            activity.chosenItem = chosenItem
            // A success whose value is not this model, or has no order number, stores an empty
            // string instead.
            activity.lastNavigationId = ((result.value as? TopUpTokenOrderResponseSuperModel)
            ?.data?.orderNumber ?: "")
            activity.tokenBillingClientLifecycle.getSkuDetailsForTokenItemAndLaunchBillingFlow(activity,
            chosenItem.skuCode, AuthSession.accountId().orEmpty(), activity.lastNavigationId,
            PlaceGiftOrderErrorCallback(onError))
        } else if (result is TopUpTokenResult.Failure) onError.invoke() }
}
