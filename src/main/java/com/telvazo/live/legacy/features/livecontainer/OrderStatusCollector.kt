/*
 * Handles order-placement results emitted by a flow. Empty results and failures go to the supplied
 * callbacks. A success stores the chosen item on the activity and launches the billing flow, using
 * the returned order number as the pending slug.
 */
package com.telvazo.live.legacy.features.livecontainer

import app.support.AuthSession
import app.support.LogHub
import app.support.TokenItemCommonData
import com.telvazo.android.data.models.topuptoken.TopUpTokenOrderResponseSuperModel
import com.telvazo.android.data.repo.topuptoken.repo.TopUpTokenResult
import kotlinx.coroutines.flow.FlowCollector

class OrderStatusCollector<T>(
    private val onEmpty: () -> Unit,
    private val activity: LiveHostActivity,
    private val chosenItem: TokenItemCommonData,
    private val onError: () -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every emitted value is cast to TopUpTokenResult, so a value of any other type throws.
        val event = value as TopUpTokenResult
        LogHub.debug("place order status $event")
        event.let { status ->
            when (status) {
                is TopUpTokenResult.Empty -> onEmpty()
                is TopUpTokenResult.Success<*> -> {
                    // The item is stored before billing starts so the purchase handling in
                    // observeBillingLibrary can match the purchase against its SKU code.
                    activity.selectedGiftItem = chosenItem
                    val data = status.value
                    val response = data as? TopUpTokenOrderResponseSuperModel
                    (if (response?.data?.orderNumber == null) {
                        ""
                    } else {
                        response.data.orderNumber
                    }).also { slug ->
                        activity.pendingSlug = slug
                        activity.tokenBillingClientLifecycle
                            .getSkuDetailsForTokenItemAndLaunchBillingFlow(
                                activity,
                                chosenItem.skuCode,
                                AuthSession.getGameCode().orEmpty(),
                                activity.pendingSlug
                            ) { onError() }
                    }
                }
                is TopUpTokenResult.Failure -> onError()
            }
        }
    }
}
